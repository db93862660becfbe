package org.cocos2dx.cpp;

import android.content.Context;

/**
 * Keeps the game's activity for the JNI side
 */
public class IAPJni {

    private static Context context;

    public static void init(Context activity) {
        context = activity;
    }

    public static Context getContext() {
        return context;
    }
}
