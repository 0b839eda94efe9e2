package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Stand-in for the HN union SDK's ad: no ad network is reached. A load answers later on the main
 * looper, as a network would: an empty id fails, any other id makes the ad ready. Banners and
 * feeds fetch on a show while not ready and turn visible once ready; interstitials and videos
 * show only when ready, then are dismissed and need a new load. Lifecycle calls are logged.
 */
public class HNAd {
    private static final String TAG = HNAd.class.getSimpleName();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;
    private boolean visible;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        Log.i(TAG, type + " loadAd " + id);
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(id)) {
                listener.onAdFailed(new HNAdError(1, "no ad for an empty id"));
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(String id) {
        Log.i(TAG, type + " showAd " + id);
        if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            if (ready) {
                setVisibility(true);
            } else {
                loadAd(id);
            }
            return;
        }
        if (!ready) {
            listener.onAdFailed(new HNAdError(2, type + " " + id + " is not ready"));
            return;
        }
        ready = false;
        listener.onAdShow();
        if (type == HNAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        listener.onAdDismissed();
    }

    public void setVisibility(boolean visible) {
        Log.i(TAG, type + " setVisibility " + visible);
        boolean turnsVisible = visible && !this.visible;
        this.visible = visible;
        if (turnsVisible) {
            listener.onAdShow();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, type + " onNewIntent " + intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, type + " onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, type + " onConfigurationChanged " + newConfig);
    }

    public void onStart() {
        Log.i(TAG, type + " onStart");
    }

    public void onRestart() {
        Log.i(TAG, type + " onRestart");
    }

    public void onResume() {
        Log.i(TAG, type + " onResume");
    }

    public void onPause() {
        Log.i(TAG, type + " onPause");
    }

    public void onStop() {
        Log.i(TAG, type + " onStop");
    }

    public void onDestroy() {
        Log.i(TAG, type + " onDestroy");
    }
}
