/*
 * Receives the application lifecycle that Tinker forwards from MyApplication, which names this
 * class when it is constructed. The order of work is fixed by the callbacks: Tinker is installed
 * through Bugly Beta as soon as the base context is attached, and only later, in onCreate, are the
 * two UpDateUtils calls made.
 */
package com.selnelix.pdbusconverge.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.selnelix.pdbusconverge.utils.UpDateUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * Bugly's Tinker entry: installs Tinker and registers the upgrade and patch listeners at start.
 */
public class MyApplicationLike extends DefaultApplicationLike {

    /**
     * The Tinker loader builds this object from the class name that MyApplication hands to
     * TinkerApplication; every argument is passed unchanged to DefaultApplicationLike.
     */
    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Runs after super so the base context is already set, and before onCreate, so Tinker is
        // in place before any other start-up work in onCreate.
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called only after super.onCreate has finished, so the wrapped application is fully
        // created before UpDateUtils runs.
        UpDateUtils.AllUpDate();
        UpDateUtils.HeatUpdate(true);
    }
}
