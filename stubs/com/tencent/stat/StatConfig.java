package com.tencent.stat;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Tencent MTA's StatConfig, which no registry serves
 */
public class StatConfig {

    public static String getInstallChannel(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("InstallChannel");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void setDebugEnable(boolean enable) {
        // no debug output here
    }

    public static boolean isEnableSmartReporting() {
        return true;
    }

    public static void initNativeCrashReport(Context context, String tmpDir) {
        // no native crash reports here
    }

    // No MTA server hands one out here
    public static String getMid(Context context) {
        return context.getSharedPreferences("mta", 0).getString("mid", "0");
    }
}
