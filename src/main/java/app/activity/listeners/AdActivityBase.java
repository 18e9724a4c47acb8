package app.activity.listeners;

import android.os.Bundle;

import com.GalriLio.Face.Easy.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.galrilio.face.easy.application.MyApplication;

/**
 * Base activity providing AdMob interstitial loading and 3x ad cycling logic.
 */
public abstract class AdActivityBase extends b.b.c.j {
    /**
     * Static, so the count is shared by all subclasses and outlives single activity instances.
     */
    public static int adShowCounter;
    public c.b.b.a.a.h interstitialAd;
    public c.b.b.a.a.d_2 adRequest;

    public abstract void setUpViews();

    public abstract int getLayoutResId();

    @Override
    public boolean y() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        interstitialAd = new c.b.b.a.a.h(this);
        interstitialAd.d(getString(R.string.drawing_act_interstitial));
        // This listener reloads the interstitial. showInterstitialThen replaces it with
        // AdClosedCallback before each show.
        interstitialAd.c(new c.b.b.a.a.b_2() {
            @Override
            public void a() {
                AdActivityBase ref = AdActivityBase.this;
                ref.loadInterstitial(b.g.a.g.e(c.d.a.a_2.b().a().a));
            }
        });
        setUpViews();
    }

    public final void loadAdRequest(boolean allowPersonalizedAds) {
        c.b.b.a.a.d_2 request;
        // The result is cached in adRequest and reused by every later loadInterstitial call.
        if (allowPersonalizedAds) {
            request = new c.b.b.a.a.d_2.a_2().b();
        } else {
            // request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            c.b.b.a.a.d_2.a_2 adBuilder=new c.b.b.a.a.d_2.a_2();
            adBuilder.a(AdMobAdapter.class, extras);
            request=adBuilder.b();
        }
        adRequest=request;
    }

    /**
     * Loads only once a request exists. A first call with no request only builds it, so nothing
     * loads until the next call.
     */
    public final void loadInterstitial(boolean consented) {
        c.b.b.a.a.d_2 request = this.adRequest;
        if (request != null) {
            this.interstitialAd.b(request);
        } else {
            this.loadAdRequest(consented);
        }
    }

    @Override
    public void onResume() {
        // Building the request first means loadInterstitial actually starts a load on every
        // resume.
        boolean consent = b.g.a.g.e(c.d.a.a_2.b().a().a);
        this.loadAdRequest(consent);
        this.loadInterstitial(consent);
        super.onResume();
    }

    /**
     * With counter true, every third call shows an ad and the callback is ignored. With false, an
     * ad is shown at once and the callback runs only if one was loaded.
     */
    public final void showAdOrRun(boolean counter, e.c.a.a_2<e.b_2> callback) {
        if (counter) {
            boolean flag = MyApplication.sCycleAdShown;
            int counters = adShowCounter;
            adShowCounter = ++counters;
            // True only on the third call with an ad loaded. For example, calls 1, 2 and 3 give
            // false, false, then the loaded state.
            boolean upd = (counters == 3) && interstitialAd.a();
            MyApplication.sCycleAdShown = upd;
            if (adShowCounter == 3) {
                // Resetting to 0 repeats the cycle, so calls 6, 9 and so on show again.
                adShowCounter = 0;
                showInterstitialThen(ReturnUnitLambda.INSTANCE);
            }
        } else {
            boolean adLoaded = interstitialAd.a();
            // Callers read sConfigured right after this returns to decide whether to run their
            // action themselves.
            MyApplication.sConfigured = adLoaded;
            showInterstitialThen(callback);
        }
    }

    public final void showInterstitialThen(e.c.a.a_2<e.b_2> callback) {
        // When no ad is loaded, the callback is dropped and a reload is started instead.
        if (interstitialAd.a()) {
            interstitialAd.c(new AdClosedCallback(callback));
            interstitialAd.f();
        } else {
            loadInterstitial(b.g.a.g.e(c.d.a.a_2.b().a().a));
        }
    }

    public static final class AdClosedCallback extends c.b.b.a.a.b_2 {
        public final e.c.a.a_2<e.b_2> callback;

        public AdClosedCallback(e.c.a.a_2<e.b_2> callback) {
            this.callback = callback;
        }

        @Override
        public void a() {
            callback.a();
        }
    }
}
