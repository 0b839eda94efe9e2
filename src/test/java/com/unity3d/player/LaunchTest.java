/*
 * Checks the app's start. The launcher entry leads through the splash to the game activity, and
 * creating the game activity builds the player, informs the SDK and loads the ads.
 * RewritingActivity shows which command line the player is made with.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsTheSplashThenStartsTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this pins the splash as the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GameSplashActivity.class.getName(), launch.getComponent().getClassName());

        // The stub splash shows, dismisses, starts its entry class and finishes, all within setup,
        // so no idle is needed.
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class, launch).setup().get();

        assertEquals(List.of("showSplash " + AdConstant.SPLASH_ID), AppLog.messages("HNSplashMgr"));
        assertEquals(List.of("splash onAdShow", "splash onAdDismissed"), AppLog.messages("GameSplashActivity"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameStartMakesThePlayerTellsTheSdkAndLoadsTheAds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityPlayerActivity.class)
                .putExtra("unity", "-batchmode");

        // The SDK stub fails the custom data request synchronously during creation, while the ads'
        // ready states come later from the looper. The failure is therefore first, and the ready
        // states follow the order of the loads listed below.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();

        assertSame(game, UnityPlayerActivity.mGameMainActivity);
        assertSame(game.mUnityPlayer, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(game.mUnityPlayer.isFocused());
        assertEquals("command line: -batchmode", AppLog.messages("UnityPlayer").get(0));
        assertEquals("onMainActivityCreate", AppLog.messages("HNCUnionSDK").get(0));
        assertEquals(List.of("SDKListener.OnRequestCustomDataFailed(no custom data server)",
                "SDKListener.OnVideoEvent(2-2)", "SDKListener.OnVideoEvent(3-2)", "SDKListener.OnVideoEvent(1-2)",
                "SDKListener.OnVideoEvent(4-2)"), AppLog.messages("Unity"));
        assertTrue(AppLog.messages("UnityPlayerActivity").contains("login onFailure errMsg=no sign-in service"));
        // Seven ads are made: four load at once, banner and feeds wait for a show.
        assertEquals(List.of("INTERSTITIAL loadAd 1000009113", "INTERSTITIAL loadAd 1000009162",
                "REWARDVIDEO loadAd 1000009118", "FULLVIDEO loadAd 1000009113",
                "BANNER onResume", "INTERSTITIAL onResume", "INTERSTITIAL onResume", "REWARDVIDEO onResume",
                "FULLVIDEO onResume", "FEED onResume", "FEED onResume"), AppLog.messages("HNAd"));
    }

    /** The player reads the command line that updateUnityCommandLineArguments gives back. */
    public static class RewritingActivity extends UnityPlayerActivity {
        /**
         * Whatever this returns is what the player gets.
         */
        @Override
        protected String updateUnityCommandLineArguments(String cmdLine) {
            return cmdLine + " -rewritten";
        }
    }

    @Test
    public void thePlayerIsMadeWithTheRewrittenCommandLine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewritingActivity.class)
                .putExtra("unity", "-batchmode");

        // create() alone suffices, so the line is rewritten during creation.
        RewritingActivity game = Robolectric.buildActivity(RewritingActivity.class, intent).create().get();

        assertEquals("command line: -batchmode -rewritten", AppLog.messages("UnityPlayer").get(0));
        // The rewritten line is written back into the intent's unity extra.
        assertEquals("-batchmode -rewritten", game.getIntent().getStringExtra("unity"));
    }
}
