/*
 * Installs Bugly Beta listeners through two static methods. AllUpDate sets the upgrade-state
 * listener, and every one of its callbacks is empty. HeatUpdate sets the patch listener, whose
 * callbacks optionally report each patch stage as a short toast. Both methods assign static fields
 * on Beta, so a later call replaces the listener set by an earlier one.
 */
package com.selnelix.pdbusconverge.utils;

import android.widget.Toast;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.util.Locale;

public class UpDateUtils {
    //升级策略
    public static void AllUpDate(){
        // The assignment overwrites any upgrade listener already held in the static field; every
        // callback here does nothing.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean isUpgrade) {
            }

            @Override
            public void onUpgradeFailed(boolean b) {
            }

            @Override
            public void onUpgrading(boolean b) {
            }

            @Override
            public void onDownloadCompleted(boolean b) {
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
            }
        };
    }
    //热更新
    public static void HeatUpdate( final boolean istantishi){
        // The flag is captured by the anonymous listener, so the toast setting is fixed when this
        // method runs; calling it again installs a fresh listener with the new flag.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFile) {
                // When the flag is false, every callback below returns without showing anything.
                if ( istantishi ){
                    // TinkerManager.getApplication() supplies the application context, so the
                    // toast does not depend on any activity being alive.
                    Toast.makeText(TinkerManager.getApplication(), "补丁下载地址" + patchFile, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                if ( istantishi ){
                    // The percentage is computed in long arithmetic before the cast; for example,
                    // 512 saved of 2048 gives 512*100/2048 = 25, shown as the downloading text
                    // followed by "25%". A total of 0 shows 0 and avoids dividing by zero.
                    Toast.makeText(TinkerManager.getApplication(),
                            String.format(Locale.getDefault(), "%s %d%%",
                                    Beta.strNotificationDownloading,
                                    (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)),
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onDownloadSuccess(String msg) {
                if ( istantishi ){
                    Toast.makeText(TinkerManager.getApplication(), "补丁下载成功", Toast.LENGTH_SHORT)
                            .show();
                }

            }

            @Override
            public void onDownloadFailure(String msg) {
                if ( istantishi ){
                    Toast.makeText(TinkerManager.getApplication(), "补丁下载失败", Toast.LENGTH_SHORT)
                            .show();
                }

            }

            @Override
            public void onApplySuccess(String msg) {
                if ( istantishi ){
                    Toast.makeText(TinkerManager.getApplication(), "补丁应用成功", Toast.LENGTH_SHORT)
                            .show();
                }

            }

            @Override
            public void onApplyFailure(String msg) {
                if ( istantishi ){
                    Toast.makeText(TinkerManager.getApplication(), "补丁应用失败", Toast.LENGTH_SHORT)
                            .show();
                }

            }

            // Rollback is not reported, even when the flag is set.
            @Override
            public void onPatchRollback() {

            }
        };
    }

}
