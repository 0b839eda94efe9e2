package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Stand-in for the HN union SDK's splash manager: no ad network is reached. A splash with an id
 * shows and closes at once, one with an empty id fails; either way the entry activity is started
 * by its class name and the splash finishes.
 */
public class HNSplashMgr {
    private static final String TAG = HNSplashMgr.class.getSimpleName();
    private static final HNSplashMgr instance = new HNSplashMgr();
    Activity splashActivity;
    private IHNAdListener listener;
    private String entryClassName;

    public static HNSplashMgr getInstance() {
        return instance;
    }

    public void createSplash(IHNAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        entryClassName = className;
    }

    public void showSplash(String id) {
        Log.i(TAG, "showSplash " + id);
        if (TextUtils.isEmpty(id)) {
            listener.onAdFailed(new HNAdError(1, "no splash for an empty id"));
        } else {
            listener.onAdShow();
            listener.onAdDismissed();
        }
        Activity splash = splashActivity;
        splashActivity = null;
        splash.startActivity(new Intent().setClassName(splash, entryClassName));
        splash.finish();
    }
}
