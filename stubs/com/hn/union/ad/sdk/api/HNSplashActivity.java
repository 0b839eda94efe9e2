package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the HN union SDK's splash screen: it lets HNSplashMgr know the running splash.
 */
public class HNSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HNSplashMgr.getInstance().splashActivity = this;
    }
}
