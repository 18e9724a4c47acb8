/*
 * Gives activities a shared AdMob interstitial flow. onCreate sets the layout, creates the
 * interstitial and calls the subclass's setUpViews. onResume builds a fresh AdRequest from the
 * current personalized-ads consent and loads the ad. Subclasses call showAdOrRun to put an action
 * behind an ad. showInterstitialThen shows a loaded ad and runs the action when it closes, or
 * starts a new load when no ad is ready. adShowCounter is static, so every subclass shares the
 * every-third-call cycle.
 */
package app.activity.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.os.Bundle;

import com.GalriLio.Face.Easy.R;
import androidx.appcompat.app.AppCompatActivity;

import app.init.AppInitializer;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galrilio.face.easy.application.MyApplication;

/**
 * Base activity providing AdMob interstitial loading and 3x ad cycling logic.
 */
public abstract class AdActivityBase extends AppCompatActivity {
    /**
     * Static, so the count carries across activities; showAdOrRun keeps it between 0 and 2 between
     * calls.
     */
    public static int adShowCounter;
    public InterstitialAd interstitialAd;
    /**
     * Set by loadAdRequest; while it is null, loadInterstitial only builds it and loads nothing.
     */
    public AdRequest adRequest;

    public abstract void setUpViews();

    public abstract int getLayoutResId();

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setUpViews so that subclasses can find their views.
        setContentView(getLayoutResId());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.drawing_act_interstitial));
        // Until showInterstitialThen replaces it, this listener starts loading the next ad each
        // time one closes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial(AppInitializer.getInstance().isPersonalizedAdsAllowed());
            }
        });
        setUpViews();
    }

    public final void loadAdRequest(boolean allowPersonalizedAds) {
        AdRequest request;
        if (allowPersonalizedAds) {
            request = new AdRequest.Builder().build();
        } else {
            // request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder adBuilder=new AdRequest.Builder();
            adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            request=adBuilder.build();
        }
        adRequest=request;
    }

    public final void loadInterstitial(boolean consented) {
        if (adRequest != null) {
            this.interstitialAd.loadAd(adRequest);
        } else {
            this.loadAdRequest(consented);
        }
    }

    @Override
    public void onResume() {
        boolean consent = AppInitializer.getInstance().isPersonalizedAdsAllowed();
        // The request is rebuilt on every resume so that a changed consent takes effect. Building
        // it first means loadInterstitial then finds it non-null and loads.
        this.loadAdRequest(consent);
        this.loadInterstitial(consent);
        super.onResume();
    }

    /**
     * With counter true, every third call shows an ad and the callback runs when it closes. With
     * false, an ad is shown at once and the callback runs only if one was loaded.
     */
    public final void showAdOrRun(boolean counter, Function0<Unit> callback) {
        if (counter) {
            adShowCounter++;
            // Example: calls one and two only raise the counter. Call three sets sCycleAdShown to
            // whether an ad is loaded, resets the counter to 0 and tries to show the ad.
            MyApplication.sCycleAdShown = (adShowCounter == 3) && interstitialAd.isLoaded();
            if (adShowCounter == 3) {
                adShowCounter = 0;
                showInterstitialThen(callback);
            }
        } else {
            // Callers read sAdShown right after this returns to decide whether to run their
            // action themselves.
            MyApplication.sAdShown = interstitialAd.isLoaded();
            showInterstitialThen(callback);
        }
    }

    public final void showInterstitialThen(Function0<Unit> callback) {
        if (interstitialAd.isLoaded()) {
            // This replaces the reload listener set in onCreate, so closing this ad runs the
            // callback instead.
            interstitialAd.setAdListener(new AdClosedCallback(callback));
            interstitialAd.show();
        } else {
            loadInterstitial(AppInitializer.getInstance().isPersonalizedAdsAllowed());
        }
    }

    public static final class AdClosedCallback extends AdListener {
        public final Function0<Unit> callback;

        public AdClosedCallback(Function0<Unit> callback) {
            this.callback = callback;
        }

        @Override
        public void onAdClosed() {
            callback.invoke();
        }
    }
}
