/*
 * Activity that stores itself in IAPJni, starts QQMTA, then forwards resume and pause to QQMTA.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Starts QQMTA and forwards its lifecycle
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before QQMTA.init because HttpThread reads this context to build report URLs.
        IAPJni.init(this);
        QQMTA.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        QQMTA.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        QQMTA.onPause();
    }
}
