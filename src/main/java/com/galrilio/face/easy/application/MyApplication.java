/*
 * The application entry point enables multidex class loading first, then hands start-up work to
 * AppInitializer when the process is created.
 */
package com.galrilio.face.easy.application;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.init.AppInitializer;

public class MyApplication extends MultiDexApplication {
    /**
     * These flags are static, so they are shared process-wide and reset only when the process
     * restarts.
     */
    public static boolean sAdShown;
    public static boolean sCycleAdShown;

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        AppInitializer.getInstance().init(this);
    }
}
