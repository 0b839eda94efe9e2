/*
 * Runs the game activity through an ActivityController and checks which lifecycle, configuration,
 * result and input calls reach the player, the SDK stub and each of the seven ads. It also checks
 * how the stub's login and custom data answers arrive. start() sets up and clears the log.
 * assertCalls compares the three tags and clears again, so each check sees only the calls since
 * the previous one.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The SDK's answers, the lifecycle and the input, through the activity as Robolectric runs it. */
@RunWith(RobolectricTestRunner.class)
public class SdkLifecycleTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own unstarted activity.
     */
    private final ActivityController<UnityPlayerActivity> controller =
            Robolectric.buildActivity(UnityPlayerActivity.class);

    /**
     * The stub keeps these answers in static fields, so they would otherwise reach later tests.
     */
    @After
    public void forgetTheSdkAnswers() {
        HNCUnionSDK.setCustomData(null);
        HNCUnionSDK.setSignedInUser(null);
    }

    @Test
    public void customDataAndTheSignedInUserArrive() {
        // The answers are set before create because the activity asks for them while it is being
        // created; that is why the data message comes first.
        HNCUnionSDK.setCustomData("{\"level\":3}");
        HNCUnionSDK.setSignedInUser(new UserInfo("42", "Ann"));

        controller.create();

        assertEquals("SDKListener.OnRequestCustomDataSucceed({\"level\":3})", AppLog.messages("Unity").get(0));
        List<String> log = AppLog.messages("UnityPlayerActivity");
        assertTrue(log.containsAll(List.of("login onSuccess ", "UserInfo{userId=42, userName=Ann}")));
    }

    @Test
    public void outsideMultiWindowPauseAndResumeDoTheWork() {
        // Outside multi-window, pause does the work and stop adds no line. Restart reaches only
        // the SDK and the ads, and start adds nothing before resume.
        start();
        controller.pause().stop();
        assertCalls("pause", "onPause");
        controller.restart();
        assertCalls(null, "onRestart");
        controller.start().resume();
        assertCalls("resume", "onResume");
    }

    @Test
    public void inMultiWindowStartAndStopDoTheWork() {
        start();
        controller.pause();
        // This pause's lines are dropped. In multi-window mode, pause plus stop give the player's
        // pause with onStop, and start plus resume give resume with onStart.
        ShadowLog.clear();
        shadowOf(controller.get()).setInMultiWindowMode(true);
        controller.resume();
        assertCalls("resume", "onResume");
        controller.pause().stop();
        assertCalls("pause", "onStop");
        controller.start().resume();
        assertCalls("resume", "onStart");
    }

    @Test
    public void intentStateConfigurationAndResultsReachTheirTargets() {
        UnityPlayerActivity game = start();
        Intent intent = new Intent("view").putExtra("unity", "-x");
        // The new intent replaces the activity's intent. Saving state reaches only the ads, which
        // is why the three-argument check is used.
        controller.newIntent(intent);
        assertSame(intent, game.getIntent());
        assertCalls("newIntent " + intent, "onNewIntent " + intent);

        controller.saveInstanceState(new Bundle());
        assertCalls(null, null, "onSaveInstanceState");

        Configuration config = new Configuration(game.getResources().getConfiguration());
        game.onConfigurationChanged(config);
        assertCalls("configurationChanged " + config, "onConfigurationChanged " + config);

        // These reach only the SDK: -1 is RESULT_OK, the null data prints as null, and the arrays
        // print through Arrays.toString.
        game.onActivityResult(5, Activity.RESULT_OK, null);
        game.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
        assertEquals(List.of("onActivityResult 5 -1 null", "onRequestPermissionsResult 7 [android.permission.CAMERA] [0]"),
                AppLog.messages("HNCUnionSDK"));
    }

    @Test
    public void memoryFocusUnloadAndDestroyReachThePlayer() {
        UnityPlayerActivity game = start();
        game.onLowMemory();
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        controller.windowFocusChanged(false);
        // Three memory calls give two lowMemory lines, so one of the two trim levels is not passed
        // on.
        assertEquals(List.of("lowMemory", "lowMemory", "windowFocusChanged false"), AppLog.messages("UnityPlayer"));

        game.onUnityPlayerUnloaded();
        assertTrue(shadowOf(game).isTaskMovedToBack());

        controller.pause().stop();
        // Clearing the log after stop leaves only the destroy calls to check.
        ShadowLog.clear();
        controller.destroy();
        assertCalls("destroy", "onDestroy");
    }

    @Test
    public void backKeyDownAsksToQuitAndCancelKeepsTheGameRunning() {
        UnityPlayerActivity game = start();
        // Back key down is consumed and opens the stub's quit dialog instead of reaching the
        // player. Cancel calls onCancel, and idle lets the dialog close.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        assertEquals(List.of(), AppLog.messages("UnityPlayer"));
    }

    @Test
    public void otherInputGoesToThePlayer() {
        UnityPlayerActivity game = start();
        long now = SystemClock.uptimeMillis();
        KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        KeyEvent otherDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        // This constructor makes an ACTION_MULTIPLE event. Every event here, back key up included,
        // is injected into the player, and none opens the dialog.
        KeyEvent multiple = new KeyEvent(now, "ab", 0, 0);
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent hover = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
        hover.setSource(InputDevice.SOURCE_MOUSE);

        assertTrue(game.dispatchKeyEvent(backUp));
        assertTrue(game.dispatchKeyEvent(otherDown));
        assertTrue(game.dispatchKeyEvent(multiple));
        assertTrue(game.dispatchTouchEvent(touch));
        assertTrue(game.dispatchGenericMotionEvent(hover));

        assertEquals(Stream.of(backUp, otherDown, multiple, touch, hover).map(event -> "injectEvent " + event)
                .collect(Collectors.toList()), AppLog.messages("UnityPlayer"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private UnityPlayerActivity start() {
        controller.setup();
        ShadowLog.clear();
        return controller.get();
    }

    /** Checks what the player, the SDK and each of the seven ads were told since the last check. */
    private static void assertCalls(String player, String sdk) {
        // The SDK and the ads get the same call.
        assertCalls(player, sdk, sdk);
    }

    /**
     * Null means no line for that tag; otherwise exactly one line is expected.
     */
    private static void assertCalls(String player, String sdk, String ads) {
        assertEquals(player == null ? List.of() : List.of(player), AppLog.messages("UnityPlayer"));
        assertEquals(sdk == null ? List.of() : List.of(sdk), AppLog.messages("HNCUnionSDK"));
        assertEquals(toSevenAds(ads), AppLog.messages("HNAd"));
        ShadowLog.clear();
    }

    /**
     * This is the order in which the ads log: banner, two interstitials, reward video, full video,
     * two feeds.
     */
    private static List<String> toSevenAds(String call) {
        return Stream.of("BANNER", "INTERSTITIAL", "INTERSTITIAL", "REWARDVIDEO", "FULLVIDEO", "FEED", "FEED")
                .map(type -> type + " " + call).collect(Collectors.toList());
    }
}
