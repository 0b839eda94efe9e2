/*
 * Launch activity for the splash ad. It registers a listener, names UnityPlayerActivity as the
 * activity opened once the ad closes, then shows the ad with AdConstant.SPLASH_ID. The code's own
 * step comments put creating the splash before showing it. Every listener callback only logs.
 * Unlike AdConstant.SendVideoEvent, splash events are never passed to Unity.
 */
package com.unity3d.player;

import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class GameSplashActivity extends HNSplashActivity{
    private static final String TAG = GameSplashActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run, and it runs before the ad calls.
        super.onCreate(savedInstanceState);
        //创建开屏广告（第1步）
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG,"splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                // A failure is only logged. Nothing here retries or leaves this activity.
                Log.i(TAG,"splash onAdFailed: "+error.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG,"splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG,"splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG,"splash onAdReward");
            }
        });
        //设置广告关闭后，进入的主Activity
        HNSplashMgr.getInstance().
                setSplashEntryClsNm(UnityPlayerActivity.class.getName());
        //显示开屏广告（第2步）
        showSplash();
    }

    /**
     * 显示开屏广告
     */
    private void showSplash() {
        // Changing AdConstant.SPLASH_ID changes which splash unit this loads.
        HNSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }
}
