package com.selnelix.pdbusconverge.app;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.greendao.DaoMaster;
import com.selnelix.pdbusconverge.greendao.DaoSession;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The manifest's application. Tinker loads it and hands the lifecycle to MyApplicationLike; this
 * class keeps the app-wide database session and Volley queue.
 */
public class MyApplication extends TinkerApplication {

    private static MyApplication context;
    private DaoSession daoSession;
    private RequestQueue queue;

    public MyApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.selnelix.pdbusconverge.app.MyApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    public void onCreate() {
        context = this;
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "pdbus.db").getWritableDb()).newSession();
        queue = Volley.newRequestQueue(this);
        super.onCreate();
    }

    public static MyApplication getContext() {
        return context;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    /**
     * The company server's address, from the base_url setting; endpoint names are appended to it.
     */
    public static String getBaseUrl() {
        return context.getString(R.string.base_url);
    }
}
