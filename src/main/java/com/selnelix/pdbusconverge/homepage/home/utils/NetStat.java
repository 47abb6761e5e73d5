/*
 * Stores the Context given to its constructor; nothing else is done.
 */
package com.selnelix.pdbusconverge.homepage.home.utils;

import android.content.Context;

/**
 * 网络状态检测，持有调用它的界面
 */
public class NetStat {
    private Context context;

    public NetStat(Context context) {
        this.context = context;
    }
}
