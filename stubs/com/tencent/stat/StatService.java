/*
 * Logs each call as "event data" under tag MTA; the real StatService reports to MTA servers
 * instead.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;
import java.util.TreeMap;

/**
 * Stand-in for Tencent MTA's StatService, which no registry serves: sends each event to Log
 */
public class StatService {

    private static void send(String event, Object data) {
        Log.i("MTA", event + " " + data);
    }

    public static void trackCustomEvent(Context context, String event, String args) {
        send(event, args);
    }

    public static void trackCustomKVEvent(Context context, String event, Properties prop) {
        send(event, new TreeMap<>(prop));
    }

    public static void startStatService(Context context, String appKey, String sdkVersion) {
        send("startStatService", sdkVersion);
    }

    public static void commitEvents(Context context, int maxNumber) {
        send("commitEvents", maxNumber);
    }

    public static void onResume(Context context) {
        send("onResume", "");
    }

    public static void onPause(Context context) {
        send("onPause", "");
    }
}
