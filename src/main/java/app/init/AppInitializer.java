package app.init;

import android.app.Application;

/**
 * Start-up work that MyApplication runs once, and the app's answer to whether ads may be
 * personalised.
 */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * The ads stand-in in stubs/ needs no start, so there is nothing to do yet.
     */
    public void init(Application application) {
    }

    /**
     * The app asks for no consent, so it never allows personalised ads: every request is built
     * non-personalised (npa=1).
     */
    public boolean isPersonalizedAdsAllowed() {
        return false;
    }
}
