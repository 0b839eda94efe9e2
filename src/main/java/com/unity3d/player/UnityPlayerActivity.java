/*
 * Hosts the Unity player in a full-screen Android activity and connects it to the HNCUnionSDK
 * login, quit and custom-data calls and to seven HNAd ad slots. onCreate builds the UnityPlayer,
 * stores the instance in the static mGameMainActivity, requests custom data, creates the ads and
 * then starts login. Every public static ad and login method reaches the activity through that
 * static field, so none of them may run before onCreate. Most lifecycle callbacks are passed on to
 * the player, the SDK and each ad that exists, with pausing placed in onPause/onResume or
 * onStop/onStart depending on MultiWindowSupport. Apart from the banner's, the ad listeners report
 * each state change to the game through AdConstant.SendVideoEvent, and the banner and feed slots
 * keep a wanted-visibility flag that is reapplied when an ad becomes ready.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

/**
 * Implements IUnityPlayerLifecycleEvents so the UnityPlayer, which is given this activity as its
 * listener, can report unload and quit back here.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{

    /**
     * Static handle to the running activity, assigned in onCreate. Every static ad and login
     * method dereferences it, so calling one before onCreate throws NullPointerException, and a
     * newer instance replaces the older one here.
     */
    public static UnityPlayerActivity mGameMainActivity;
    protected UnityPlayer mUnityPlayer;
	private static final String TAG = UnityPlayerActivity.class.getSimpleName();
	/**
	 * Time in milliseconds of the last reload that showRewardVideoAd triggered because the ad was
	 * not ready; 0 means no such reload yet. It is static, so the throttle is shared across
	 * activity instances.
	 */
	private static long mRewardVideoTime = 0L;
	/**
	 * Same role as mRewardVideoTime, but for showFullVideoAd; keeping a separate timestamp means
	 * the two throttles never block each other.
	 */
	private static long mFullVideoTime = 0L;

	/**
	 * initAd creates each slot at most once and skips any field that is already non-null; the null
	 * checks elsewhere cover a slot that was never created.
	 */
	private HNAd interstitialAd1;
	private HNAd interstitialAd2;
	private HNAd rewardVideoAd;
	private HNAd fullVideoAd;
	private HNAd feedAd;
	private HNAd feed2Ad;
	private HNAd bannerAd;
	/**
	 * Visibility the game last asked for. The setXShow methods store it even while the ad is still
	 * loading, onAdReady reapplies it, and onAdDismissed clears it, so a request made during
	 * loading still takes effect once loading ends.
	 */
	private boolean mBannerIsShow;
	private boolean mFeedIsShow;
	private boolean mFeed2IsShow;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // Lets a subclass rewrite the "unity" extra. The result is written back into the launch
        // intent before the UnityPlayer is constructed on the following lines.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The activity is passed both as the context and as the lifecycle listener that receives
        // onUnityPlayerUnloaded and onUnityPlayerQuitted.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

	    // Assigned before initAd and login because initAd calls loadRewardVideoAd, which
	    // dereferences this field, and login passes it to the SDK; moving this line later would
	    // make startup throw.
	    mGameMainActivity = this;
	    HNCUnionSDK.onMainActivityCreate(this);

	    // The result arrives asynchronously. onSuccess forwards the data string to Unity and
	    // onFail forwards the message, each through its own SDKListener method, so the game can
	    // tell the two outcomes apart.
	    requestCustomData(this, new IHNCustomListener() {
		    @Override
		    public void onSuccess(String customData) {
			    Log.i(TAG, "custom data str : " +customData);
			    SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnRequestCustomDataSucceed, customData);
		    }

		    @Override
		    public void onFail(String msg) {
			    Log.i(TAG, msg);
			    SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnRequestCustomDataFailed, msg);
		    }
	    });
	    //初始化所有广告
	    initAd();
	    //登录
	    login();
    }

    // When Unity player unloaded move task to background
    @Override public void onUnityPlayerUnloaded() {
        // The task is moved to the back rather than finished, so the activity stays alive after
        // Unity unloads.
        moveTaskToBack(true);
    }

    // Callback before Unity player process is killed
    @Override public void onUnityPlayerQuitted() {
    }

    /**
     * setIntent is needed because getIntent would otherwise keep returning the intent that first
     * launched the activity. The new intent then goes to the player, the SDK and each ad that
     * exists.
     */
    @Override protected void onNewIntent(Intent intent)
    {
        // Keep the latest intent available to the player
        setIntent(intent);
        mUnityPlayer.newIntent(intent);

        //传递参数
	    HNCUnionSDK.onNewIntent(this, intent);

	    if(null != bannerAd){
		    bannerAd.onNewIntent(intent);
	    }

	    if(null != interstitialAd1){
		    interstitialAd1.onNewIntent(intent);
	    }
	    
	    if(null != interstitialAd2){
		    interstitialAd2.onNewIntent(intent);
	    }
	    
	    if(null != rewardVideoAd){
		    rewardVideoAd.onNewIntent(intent);
	    }
	    
	    if(null != fullVideoAd){
			fullVideoAd.onNewIntent(intent);
	    }
	    
	    if(null != feedAd){
		    feedAd.onNewIntent(intent);
	    }
	    
	    if(null != feed2Ad){
		    feed2Ad.onNewIntent(intent);
	    }
    }

    /**
     * Lets each existing ad add its own state to the bundle after the framework has saved its
     * part.
     */
    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if(null != bannerAd){
			bannerAd.onSaveInstanceState(outState);
		}

		if(null != interstitialAd1){
			interstitialAd1.onSaveInstanceState(outState);
		}
		
		if(null != interstitialAd2){
			interstitialAd2.onSaveInstanceState(outState);
		}
		
		if(null != rewardVideoAd){
			rewardVideoAd.onSaveInstanceState(outState);
		}
		
		if(null != fullVideoAd){
			fullVideoAd.onSaveInstanceState(outState);
		}
		
		if(null != feedAd){
			feedAd.onSaveInstanceState(outState);
		}
		
		if(null != feed2Ad){
			feed2Ad.onSaveInstanceState(outState);
		}
	}

	/**
	 * The Unity player is torn down first, then the SDK and each created ad, and super.onDestroy
	 * runs only after all of them.
	 */
	@Override protected void onDestroy ()
	{
		mUnityPlayer.destroy();
	    HNCUnionSDK.onDestroy(this);
	    
	    //销毁所有广告
	    if(null != bannerAd){
	    	bannerAd.onDestroy();
	    }
	    
	    if(null != interstitialAd1){
	    	interstitialAd1.onDestroy();
	    }
	    
	    if(null != interstitialAd2){
	    	interstitialAd2.onDestroy();
	    }
	    
	    if(null != rewardVideoAd){
	    	rewardVideoAd.onDestroy();
	    }
	    
	    if(null != fullVideoAd){
	    	fullVideoAd.onDestroy();
	    }
	    
	    if(null != feedAd)
	    {
	    	feedAd.onDestroy();
	    }
	    
	    if(null != feed2Ad)
	    {
	    	feed2Ad.onDestroy();
	    }

		super.onDestroy();
    }

    /**
     * In resizable-window mode the player is paused here instead of in onPause, so the game keeps
     * running while it is still visible beside another window. Otherwise onStop returns at once,
     * because onPause has already paused everything.
     */
    @Override protected void onStop()
    {
        super.onStop();

    	//多窗口模式检测
    	if(! MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.pause();
		HNCUnionSDK.onStop(this);

        //所有广告stop生命周期
 	    if(null != bannerAd){
 	    	bannerAd.onStop();
 	    }
 	    
 	    if(null != interstitialAd1){
 	    	interstitialAd1.onStop();
 	    }
 	    
 	    if(null != interstitialAd2){
 	    	interstitialAd2.onStop();
 	    }
 	    
 	    if(null != rewardVideoAd){
 	    	rewardVideoAd.onStop();
 	    }
 	    
 	    if(null != fullVideoAd){
 	    	fullVideoAd.onStop();
 	    }
 	    
 	    if(null != feedAd){
 	    	feedAd.onStop();
 	    }
 	    
 	    if(null != feed2Ad){
 	    	feed2Ad.onStop();
 	    }
    }

    /**
     * Mirrors onStop: resuming happens here only in resizable-window mode; in the other mode
     * onResume does it.
     */
    @Override protected void onStart()
    {
        super.onStart();

        if(! MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.resume();
		HNCUnionSDK.onStart(this);

        //所有广告start生命周期
 	    if(null != bannerAd){
 	    	bannerAd.onStart();
 	    }
 	    
 	    if(null != interstitialAd1){
 	    	interstitialAd1.onStart();
 	    }
 	    
 	    if(null != interstitialAd2){
 	    	interstitialAd2.onStart();
 	    }
 	    
 	    if(null != rewardVideoAd){
 	    	rewardVideoAd.onStart();
 	    }
 	    
 	    if(null != fullVideoAd){
 	    	fullVideoAd.onStart();
 	    }
 	    
 	    if(null != feedAd){
 	    	feedAd.onStart();
 	    }
 	    
 	    if(null != feed2Ad){
 	    	feed2Ad.onStart();
 	    }
    }

    /**
     * This callback has no multi-window check, so the SDK and every created ad receive onRestart
     * in both modes.
     */
    @Override protected void onRestart() {
        super.onRestart();

        HNCUnionSDK.onRestart(this);

        //所有广告restart生命周期
 	    if(null != bannerAd){
 	    	bannerAd.onRestart();
 	    }
 	    
 	    if(null != interstitialAd1){
 	    	interstitialAd1.onRestart();
 	    }
 	    
 	    if(null != interstitialAd2){
 	    	interstitialAd2.onRestart();
 	    }
 	    
 	    if(null != rewardVideoAd){
 	    	rewardVideoAd.onRestart();
 	    }
 	    
 	    if(null != fullVideoAd){
 	    	fullVideoAd.onRestart();
 	    }
 	    
 	    if(null != feedAd){
 	    	feedAd.onRestart();
 	    }
 	    
 	    if(null != feed2Ad){
 	    	feed2Ad.onRestart();
 	    }
    }

    /**
     * saveMultiWindowMode runs on every pause, before the early return. In resizable-window mode,
     * pausing is then left to onStop.
     */
    @Override protected void onPause()
    {
        super.onPause();

        MultiWindowSupport.saveMultiWindowMode(this);

        if(MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.pause();
		HNCUnionSDK.onPause(this);

        //所有广告pause生命周期
	    if(null != bannerAd){
	    	bannerAd.onPause();
	    }
	    
	    if(null != interstitialAd1){
	    	interstitialAd1.onPause();
	    }
	    
	    if(null != interstitialAd2){
	    	interstitialAd2.onPause();
	    }
	    
	    if(null != rewardVideoAd){
	    	rewardVideoAd.onPause();
	    }
	    
	    if(null != fullVideoAd){
	    	fullVideoAd.onPause();
	    }
	    
	    if(null != feedAd){
	    	feedAd.onPause();
	    }
	    
	    if(null != feed2Ad){
	    	feed2Ad.onPause();
	    }
    }

    @Override protected void onResume()
    {
        super.onResume();

        // In resizable-window mode this returns early, since onStart handles resuming, unless
        // isMultiWindowModeChangedToTrue reports a change; in that case the player, the SDK and
        // the ads are also resumed here.
        if(MultiWindowSupport.getAllowResizableWindow(this) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this)){
            return;
        }


        mUnityPlayer.resume();
		HNCUnionSDK.onResume(this);

       //所有广告resume生命周期
		if(null != bannerAd)
			bannerAd.onResume();
		
		if(null != interstitialAd1)
			interstitialAd1.onResume();
		
		if(null != interstitialAd2)
			interstitialAd2.onResume();
		
		if(null != rewardVideoAd)
			rewardVideoAd.onResume();
		
		if(null != fullVideoAd)
			fullVideoAd.onResume();
		
		if(null != feedAd)
			feedAd.onResume();
		
		if(null != feed2Ad)
			feed2Ad.onResume();

    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    /**
     * Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player; lower trim levels go to the framework
     * alone.
     */
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    /**
     * The new configuration, such as an orientation change, goes to the player, to the SDK's UI
     * and to every created ad.
     */
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);

        //UI转屏配置信息
		HNCUnionSDK.onConfigurationChanged(this, newConfig);

		//所有广告配置转屏信息
		if(null != bannerAd)
			bannerAd.onConfigurationChanged(newConfig);
		
		if(null != interstitialAd1)
			interstitialAd1.onConfigurationChanged(newConfig);
		
		if(null != interstitialAd2)
			interstitialAd2.onConfigurationChanged(newConfig);
		
		if(null != rewardVideoAd)
			rewardVideoAd.onConfigurationChanged(newConfig);
		
		if(null != fullVideoAd)
			fullVideoAd.onConfigurationChanged(newConfig);
		
		if(null != feedAd)
			feedAd.onConfigurationChanged(newConfig);
		
		if(null != feed2Ad)
			feed2Ad.onConfigurationChanged(newConfig);


    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(final KeyEvent event)
    {
    	// Only ACTION_DOWN of the back key is intercepted and consumed; the SDK's quit flow then
    	// decides what happens. onQuit ends the game, while onCancel does nothing, so the game
    	// keeps running. The matching ACTION_UP still passes through super and onKeyUp into the
    	// player.
    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i(TAG, "调用退出接口---->");
    		HNCUnionSDK.quit(this, new IHNQuitResultListener() {
				@Override
				public void onQuit() {
					// Finishes the activity and then ends the whole process, not just this screen.
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}

				@Override
				public void onCancel() {
				}
			});
    		return true;
        }

        // Android delivers ACTION_MULTIPLE through onKeyMultiple rather than onKeyDown or onKeyUp,
        // so it is injected into the player here or it would never reach it.
        if(event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);

        return super.dispatchKeyEvent(event);
    }

    /**
     * Key and motion events that reach these handlers go straight to the player, and the player's
     * return value decides whether they count as handled.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }

    /**
     * Hook for subclasses. Here it returns the argument unchanged, including null when the intent
     * has no "unity" extra.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

	/**
	 * The result is passed on to the SDK after the framework has handled it, so screens the SDK
	 * opened receive their results.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//UI回调
		HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * Permission results are passed on to the SDK after the framework has seen them.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //权限申请结果回传SDK
		HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * Creates each slot only while its field is null, so repeated calls keep the existing
	 * instances. The interstitials, reward video and full-screen video start loading at once. The
	 * banner and both feeds request content only when a setXShow, loadX or showX call asks for it.
	 */
	public void initAd() {
		//添加banner广告
		if (bannerAd == null) {
			bannerAd = new HNAd(this, new IHNAdListener() {
				//广告展示
				public void onAdShow() {
					Log.i(TAG, "banner onAdShow");
				}

				//广告拉取失败
				public void onAdFailed(HNAdError adError) {
					Log.i(TAG, "banner onAdFailed: " + adError.toString());
				}

				//广告准备完毕
				public void onAdReady() {
					Log.i(TAG, "banner onAdReady");
					// Reapplies the stored wish. For example, setBannerShow(true) on an ad that is
					// not ready stores true and calls loadBanner; when this callback fires,
					// setBannerShow(true) runs again and makes the banner visible if isReady now
					// returns true. If setBannerShow(false) arrived in between, the ready banner
					// is hidden instead.
					setBannerShow(mBannerIsShow);
				}

				//点击广告区域
				public void onAdClick() {
					Log.i(TAG, "banner onAdClick");

				}

				//广告消失
				public void onAdDismissed() {

					Log.i(TAG, "banner onAdDismissed");
					// Clears the flag so a later onAdReady does not show the banner again without
					// a new request.
					mBannerIsShow = false;
				}

				//广告奖励回调
				public void onAdReward() {
					Log.i(TAG, "banner onAdReward");
				}
			}, HNAdType.BANNER);
		}
		//添加插屏1
		if (interstitialAd1 == null) {
			interstitialAd1 = new HNAd(UnityPlayerActivity.this, new IHNAdListener() {
				//广告展示
				public void onAdShow() {
					Log.i(TAG, "interstitial1 onAdShow");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdShow);
					
				}

				//广告拉取失败
				public void onAdFailed(HNAdError adError) {
					Log.i(TAG, "interstitial1 onAdFailed: " + adError.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdFailed);
				}

				//广告准备完毕
				public void onAdReady() {
					Log.i(TAG, "interstitial1 onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdReady);
				}

				//点击广告区域
				public void onAdClick() {
					Log.i(TAG, "interstitial1 onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdClick);
				}

				//广告消失
				public void onAdDismissed() {
					Log.i(TAG, "interstitial1 onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdDismissed);
					// Reloads with the same id after every dismissal, so the next
					// showInterstitialAd1 can find a fresh ad.
					if(null != interstitialAd1) {
						Log.i(TAG, "interstitial1 Load");
						interstitialAd1.loadAd(AdConstant.INTERSTITIAL1_ID);
					}
				}

				//广告奖励回调
				public void onAdReward() {
					Log.i(TAG, "interstitial1 onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdReward);
				}
			}, HNAdType.INTERSTITIAL);

			// Starts loading at creation, so the ad can be ready before the first
			// showInterstitialAd1.
			interstitialAd1.loadAd(AdConstant.INTERSTITIAL1_ID);
		}
		//添加插屏2
		if(interstitialAd2 == null){
			interstitialAd2 = new HNAd(UnityPlayerActivity.this, new IHNAdListener() {
				//广告展示
				public void onAdShow() {
					Log.i(TAG, "interstitial2 onAdShow");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdShow);
					
				}

				//广告拉取失败
				public void onAdFailed(HNAdError adError) {
					Log.i(TAG, "interstitial2 onAdFailed: " + adError.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdFailed);
				}

				//广告准备完毕
				public void onAdReady() {
					Log.i(TAG, "interstitial2 onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdReady);

				}

				//点击广告区域
				public void onAdClick() {
					Log.i(TAG, "interstitial2 onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdClick);
				}

				//广告消失
				public void onAdDismissed() {
					Log.i(TAG, "interstitial2 onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdDismissed);
					if(null != interstitialAd2) {
						Log.i(TAG, "interstitial2 Load");
						interstitialAd2.loadAd(AdConstant.INTERSTITIAL2_ID);
					}
				}

				//广告奖励回调
				public void onAdReward() {
					Log.i(TAG, "interstitial2 onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdReward);
				}
			}, HNAdType.INTERSTITIAL);

			interstitialAd2.loadAd(AdConstant.INTERSTITIAL2_ID);
		}
		//添加激励视频
		if (rewardVideoAd == null) {
			rewardVideoAd = new HNAd(this, new IHNAdListener() {
				//广告展示
				public void onAdShow() {
					Log.i(TAG, "rewardVideo onAdShow");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdShow);
					
				}

				//广告拉取失败
				public void onAdFailed(HNAdError adError) {
					Log.i(TAG, "rewardVideo onAdFailed: " + adError.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdFailed);

				}

				//广告准备完毕
				public void onAdReady() {
					Log.i(TAG, "rewardVideo onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdReady);
				}

				//点击广告区域
				public void onAdClick() {
					Log.i(TAG, "rewardVideo onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdClick);
				}

				//广告消失
				public void onAdDismissed() {
					Log.i(TAG, "rewardVideo onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdDismissed);
					// Loads the next reward video right after this one closes, so a later
					// showRewardVideoAd usually finds one ready instead of falling into the
					// throttled retry.
					if(null != rewardVideoAd) {
						Log.i(TAG, "rewardVideo load");
						rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
					}
				}

				//广告奖励回调
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdReward);
				}
			}, HNAdType.REWARDVIDEO);

			// Goes through loadRewardVideoAd, which reads the field via mGameMainActivity; this
			// works only because onCreate assigned that field before calling initAd.
			loadRewardVideoAd();
		}
		//添加全屏视频
		if(fullVideoAd == null) {
			fullVideoAd = new HNAd(UnityPlayerActivity.this, new IHNAdListener() {
				//广告展示
				public void onAdShow() {
					Log.i(TAG, "fullVideo onAdShow");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdShow);
				}

				//广告拉取失败
				public void onAdFailed(HNAdError adError) {
					Log.i(TAG, "fullVideo onAdFailed: " + adError.toString());
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdFailed);
				}

				//广告准备完毕
				public void onAdReady() {
					Log.i(TAG, "fullVideo onAdReady");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdReady);
				}

				//点击广告区域
				public void onAdClick() {
					Log.i(TAG, "fullVideo onAdClick");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdClick);
				}

				//广告消失
				public void onAdDismissed() {
					Log.i(TAG, "fullVideo onAdDismissed");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdDismissed);
					if (null != fullVideoAd) {
						Log.i(TAG, "fullVideo load");
						fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
					}
				}

				//广告奖励回调
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
					AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdReward);
				}
			}, HNAdType.FULLVIDEO);

			fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
		}
	    //添加feed广告
	    if(null == feedAd) {
		    feedAd = new HNAd(UnityPlayerActivity.this, new IHNAdListener() {
			    //广告展示
			    public void onAdShow() {
				    Log.i(TAG, "feed onAdShow");
				    // Both feed slots report under VideoType.MessageFlow, so the game receives the
				    // same event codes from feedAd and feed2Ad.
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdShow);
			    }

			    //广告拉取失败
			    public void onAdFailed(HNAdError adError) {
				    Log.i(TAG, "feed onAdFailed: " + adError.toString());
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdFailed);
			    }

			    //广告准备完毕
			    public void onAdReady() {
				    Log.i(TAG, "feed onAdReady");
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReady);
					// Applies the visibility stored by setFeedShow while the feed was loading; if
					// the game has since asked to hide it, the ready feed stays hidden.
					setFeedShow(mFeedIsShow);
			    }

			    //点击广告区域
			    public void onAdClick() {
				    Log.i(TAG, "feed onAdClick");
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdClick);
			    }

			    //广告消失
			    public void onAdDismissed() {
				    Log.i(TAG, "feed onAdDismissed");
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdDismissed);
				    // Clears the stored wish so the next onAdReady does not bring back a feed the
				    // user dismissed.
				    mFeedIsShow = false;
			    }

			    //广告奖励回调
			    public void onAdReward() {
				    Log.i(TAG, "feed onAdReward");
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReward);
			    }
		    }, HNAdType.FEED);
	    }
	    //添加第二个feed广告
	    if(null == feed2Ad) {
		    feed2Ad = new HNAd(UnityPlayerActivity.this, new IHNAdListener() {
			    //广告展示
			    public void onAdShow() {
				    Log.i(TAG, "feed onAdShow");
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdShow);
			    }

			    //广告拉取失败
			    public void onAdFailed(HNAdError adError) {
				    Log.i(TAG, "feed onAdFailed: " + adError.toString());
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdFailed);
			    }

			    //广告准备完毕
			    public void onAdReady() {
				    Log.i(TAG, "feed onAdReady");
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReady);
				    // Same reapplication as the first feed, but using mFeed2IsShow and
				    // setFeed2Show, so the two feeds are shown and hidden independently.
				    setFeed2Show(mFeed2IsShow);
			    }

			    //点击广告区域
			    public void onAdClick() {
				    Log.i(TAG, "feed onAdClick");
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdClick);
			    }

			    //广告消失
			    public void onAdDismissed() {
				    Log.i(TAG, "feed onAdDismissed");
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdDismissed);
				    mFeed2IsShow = false;
			    }

			    //广告奖励回调
			    public void onAdReward() {
				    Log.i(TAG, "feed onAdReward");
				    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReward);
			    }
		    }, HNAdType.FEED);
	    }

		}

	/**
	 * Stores the wish even when feedAd is null. Showing an ad that is ready makes it visible at
	 * once; otherwise loadFeedAd requests it and onAdReady completes the job. Hiding never
	 * triggers a load.
	 */
	public static void setFeedShow(boolean isShow) {
		mGameMainActivity.mFeedIsShow = isShow;
		if (null != mGameMainActivity.feedAd) {
			Log.i(TAG, "设置feed广告Visibility：" + isShow);
			if(isShow){
				if(mGameMainActivity.feedAd.isReady()){
					mGameMainActivity.feedAd.setVisibility(true);
				}else{
					loadFeedAd();
				}
			}else{
				mGameMainActivity.feedAd.setVisibility(false);
			}
		}
	}

	/**
	 * Same flow as setFeedShow, applied to feed2Ad and mFeed2IsShow.
	 */
	public static void setFeed2Show(boolean isShow) {
		mGameMainActivity.mFeed2IsShow = isShow;
		if (null != mGameMainActivity.feed2Ad) {
			Log.i(TAG, "设置feed广告Visibility：" + isShow);
			if(isShow){
				if(mGameMainActivity.feed2Ad.isReady()){
					mGameMainActivity.feed2Ad.setVisibility(true);
				}else{
					loadFeed2Ad();
				}
			}else{
				mGameMainActivity.feed2Ad.setVisibility(false);
			}
		}
	}

	/**
	 * Calls showAd with FEED_ID, the same call showFeedAd makes; readiness comes back through the
	 * listener's onAdReady.
	 */
	public static void loadFeedAd() {
		Log.i(TAG, "加载feed广告---->");
		if (null != mGameMainActivity.feedAd) {
			mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
		}
	}

	public static void loadFeed2Ad() {
		Log.i(TAG, "加载feed广告---->");
		if (null != mGameMainActivity.feed2Ad) {
			mGameMainActivity.feed2Ad.showAd(AdConstant.FEED2_ID);
		}
	}

	/**
	 * Same flow as setFeedShow: the flag is saved first, a ready banner is shown or hidden at
	 * once, and an unready banner is requested through loadBanner.
	 */
	public static void setBannerShow(boolean isShow) {
		mGameMainActivity.mBannerIsShow = isShow;
		if (null != mGameMainActivity.bannerAd) {
			Log.i(TAG, "设置banner广告Visibility：" + isShow);
			if(isShow) {
				if(mGameMainActivity.bannerAd.isReady()){
					mGameMainActivity.bannerAd.setVisibility(true);
				}else{
					loadBanner();
				}
			}else{
				mGameMainActivity.bannerAd.setVisibility(false);
			}
		}

	}

	/**
	 * Makes the same showAd call with BANNER_ID as showBanner.
	 */
	public static void loadBanner() {
		if(null != mGameMainActivity.bannerAd) {
			Log.i(TAG, "展示banner---->");
			mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
		}
	}

	/**
	 * Called by initAd for the first load and by showRewardVideoAd's throttled retry; the reload
	 * after dismissal calls loadAd directly.
	 */
	public static void loadRewardVideoAd() {
		if(null != mGameMainActivity.rewardVideoAd) {
			Log.i(TAG, "加载激励视频广告---->");
			mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
		}
	}

	public static void showFeedAd() {
		Log.i(TAG, "展示feed广告---->");
		if (null != mGameMainActivity.feedAd) {
			mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
		}
	}

	public static void showFeed2Ad() {
		Log.i(TAG, "展示feed广告---->");
		if (null != mGameMainActivity.feed2Ad) {
			mGameMainActivity.feed2Ad.showAd(AdConstant.FEED2_ID);
		}
	}

	public static void loadFullVideoAd() {
		if(null != mGameMainActivity.fullVideoAd) {
			Log.i(TAG, "加载全屏视频广告---->");
			mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
		}
	}

	/**
	 * Shows the ad when it is ready. Otherwise it triggers at most one reload every three seconds,
	 * so repeated taps do not flood the ad SDK with loads.
	 */
	public static void showFullVideoAd() {
		if (null != mGameMainActivity.fullVideoAd) {
			if (mGameMainActivity.fullVideoAd.isReady()) {
				Log.i(TAG, "展示全屏视频广告...");
				mGameMainActivity.fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);
			} else {
				Log.i(TAG, "full video ad is not ready");
				long currentTime = System.currentTimeMillis();
				// Example: the first retry at t=10,000 ms loads and stores 10,000; a call at
				// 12,000 gives 2,000, which is not over 3,000, so it does nothing; a call at
				// 13,500 gives 3,500 and reloads. A stored 0 always allows the load.
				boolean result = (currentTime - mFullVideoTime) > 3 * 1000;
				if (0 == mFullVideoTime) {
					result = true;
				}

				if (result) {
					mFullVideoTime = currentTime;
					loadFullVideoAd();
				}
			}
		}
	}

	/**
	 * Same throttle as showFullVideoAd, using mRewardVideoTime and loadRewardVideoAd.
	 */
	public static void showRewardVideoAd() {
		if(null != mGameMainActivity.rewardVideoAd) {
			if (mGameMainActivity.rewardVideoAd.isReady()) {
				Log.i(TAG, "展示激励视频广告...");
				mGameMainActivity.rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID);
			}else{
				Log.i(TAG, "reward video ad is not ready");
				long currentTime = System.currentTimeMillis();
				boolean result = (currentTime - mRewardVideoTime) > 3 * 1000;
				if (0 == mRewardVideoTime) {
					result = true;
				}

				if (result) {
					mRewardVideoTime = currentTime;
					loadRewardVideoAd();
				}
			}
		}
	}

	/**
	 * Calls showAd without checking isReady and without a retry; the outcome reaches the game only
	 * through the listener events.
	 */
	public static void showInterstitialAd1()
	{
		if(null != mGameMainActivity.interstitialAd1) {
			Log.i(TAG, "展示插屏1---->");
			mGameMainActivity.interstitialAd1.showAd(AdConstant.INTERSTITIAL1_ID);
		}
	}

	public static void showInterstitialAd2()
	{
		if(null != mGameMainActivity.interstitialAd2) {
			Log.i(TAG, "展示插屏2---->");
			mGameMainActivity.interstitialAd2.showAd(AdConstant.INTERSTITIAL2_ID);
		}
	}

	public static void showBanner() {
		if(null != mGameMainActivity.bannerAd) {
			Log.i(TAG, "展示banner---->");
			mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
		}
	}

	/**
	 * Uses the static activity handle, so it must run after onCreate has assigned
	 * mGameMainActivity. On success the user info is logged; on failure only the message is
	 * logged, and no retry is made.
	 */
	public static void login(){
		HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
			@Override
			public void onSuccess(UserInfo userInfo) {

				Log.i(TAG,"login onSuccess ");

				if (userInfo != null) {
					Log.i(TAG, userInfo.toString());
					if (!TextUtils.isEmpty(userInfo.getUserId())) {
						String userId = userInfo.getUserId();
					}

					if (!TextUtils.isEmpty(userInfo.getUserId())) {
						String userName = userInfo.getUserName();
					}
				}

			}

			@Override
			public void onFailure(String errMsg) {

				Log.i(TAG,"login onFailure errMsg=" + errMsg);
			}
		});
	}

	/**
	 * Plain static pass-through to the SDK; the caller's listener receives the result, as with the
	 * listener in onCreate that forwards it to Unity.
	 */
	public static void requestCustomData(Activity activity, IHNCustomListener customListener){
		HNCUnionSDK.requestCustomData(activity, customListener);
	}
}
