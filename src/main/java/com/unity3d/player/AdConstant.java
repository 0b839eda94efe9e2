/*
 * Holds the ad unit IDs and two enums naming ad screens and ad states, and passes some ad state
 * changes to Unity. SendVideoEvent logs every call. For the Reward, Insert1, Insert2 and
 * FullScreen types only, it then sends "screenOrdinal-stateOrdinal" through
 * SDKListener.CallUnityMethod.
 */
package com.unity3d.player;

import android.util.Log;

public class AdConstant {
    /**
     * Logs from here appear under GameSplashActivity's simple name, not this class's.
     */
    private static final String TAG = GameSplashActivity.class.getSimpleName();
    public static final String FEED_ID = "1000009114";          //信息流
    public static final String FEED2_ID = "PLACEHOLDER_ID";     //信息流不同样式
    public static final String BANNER_ID = "1000009115";        //横幅
    public static final String FULLVIDEO_ID = "1000009113";      //全屏
    /**
     * Holds the same value as FULLVIDEO_ID.
     */
    public static final String INTERSTITIAL1_ID = "1000009113"; //小插屏
    public static final String INTERSTITIAL2_ID = "1000009162"; //大插屏
    public static final String REWARDVIDEO_ID = "1000009118";   //激励视频
    public static final String SPLASH_ID = "PLACEHOLDER_ID";    //开屏

    //广告界面列表
    public enum VideoType{
        /**
         * Declaration order sets the ordinals sent to Unity, so reordering or inserting constants
         * changes the numbers the receiver gets.
         */
        ScreenOpen,
        Reward,
        Insert1,
        Insert2,
        FullScreen,
        MessageFlow
    }

    public enum ADStateCode{
        /**
         * Ordinals are sent to Unity as well, so this order matters in the same way.
         */
        onAdShow,
        onAdFailed,
        onAdReady,
        onAdClick,
        onAdDismissed,
        onAdReward
    }

    //发送界面索引　和　广告状态
    public static void SendVideoEvent(VideoType videoType, ADStateCode stateCode){
        Log.i(TAG,"SendVideoEvent:" + videoType.toString() + "-" + stateCode.toString());
        //过滤广告
        if(videoType == VideoType.Reward || videoType == VideoType.Insert1 || videoType == VideoType.Insert2 || videoType == VideoType.FullScreen){
            // For example, Reward with onAdReward gives "1-5".
            String msg = String.valueOf(videoType.ordinal())+ "-" + String.valueOf(stateCode.ordinal());
            SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnVideoEvent,msg);
        }
    }
}
