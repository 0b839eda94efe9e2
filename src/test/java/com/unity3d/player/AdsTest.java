/*
 * Drives the activity's static ad calls after a full Robolectric setup and compares what the game,
 * the activity and the HNAd stubs log. Each test starts from a fresh activity whose startup loads
 * have already answered and whose log is cleared. The stub answers loads only when the main looper
 * runs, so tests call idle() to let them land. The Unity tag holds what reaches the game, the HNAd
 * tag the calls to the ads, and the UnityPlayerActivity tag the listener events.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The ads as the game calls them: the activity made by Robolectric, then the static call. The app's
 * package is instrumented so that its System.currentTimeMillis follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.unity3d.player")
public class AdsTest {
    private UnityPlayerActivity game;

    /**
     * The two timestamps are static, so they outlive an activity and are zeroed before each new
     * one; the last test shows that they hold back video loads. The log is cleared after setup so
     * startup loads are in no expected list.
     */
    @Before
    public void startTheGame() throws Exception {
        for (String time : new String[] {"mRewardVideoTime", "mFullVideoTime"}) {
            field(UnityPlayerActivity.class, time).setLong(null, 0L);
        }
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowLog.clear();
    }

    @Test
    public void rewardVideoShowsRewardsAndLoadsAgain() {
        // The first three states follow the stub's synchronous onAdShow, onAdReward and
        // onAdDismissed. The fourth arrives only after idle, when the posted reload answers.
        UnityPlayerActivity.showRewardVideoAd();
        idle();
        assertEquals(List.of(toGame("1-0"), toGame("1-5"), toGame("1-4"), toGame("1-2")), AppLog.messages("Unity"));
    }

    @Test
    public void fullVideoShowsAndLoadsAgain() {
        // It takes the same path as the reward video, minus the reward event, which the stub gives
        // only to REWARDVIDEO.
        UnityPlayerActivity.showFullVideoAd();
        idle();
        assertEquals(List.of(toGame("4-0"), toGame("4-4"), toGame("4-2")), AppLog.messages("Unity"));
    }

    @Test
    public void interstitialsShowAndLoadAgainAndAShowDuringTheReloadFails() {
        // The third call reaches ad 1 while its reload is still posted. The stub therefore fails
        // that show, and the failure comes before both ready states that idle delivers; the failed
        // show issues no new loadAd.
        UnityPlayerActivity.showInterstitialAd1();
        UnityPlayerActivity.showInterstitialAd2();
        UnityPlayerActivity.showInterstitialAd1();
        idle();
        assertEquals(List.of(toGame("2-0"), toGame("2-4"), toGame("3-0"), toGame("3-4"), toGame("2-1"),
                toGame("2-2"), toGame("3-2")), AppLog.messages("Unity"));
        assertEquals(List.of("INTERSTITIAL showAd 1000009113", "INTERSTITIAL loadAd 1000009113",
                "INTERSTITIAL showAd 1000009162", "INTERSTITIAL loadAd 1000009162",
                "INTERSTITIAL showAd 1000009113"), AppLog.messages("HNAd"));
    }

    @Test
    public void bannerShownBeforeReadyTurnsVisibleOnceReady() {
        // A banner shown before it is ready makes the stub fetch, and the ready answer turns it
        // visible. Hiding it and showing it again gives a second onAdShow, since the stub fires
        // one on each change from hidden to visible.
        UnityPlayerActivity.setBannerShow(true);
        idle();
        UnityPlayerActivity.setBannerShow(false);
        UnityPlayerActivity.showBanner();
        assertEquals(List.of("BANNER showAd 1000009115", "BANNER loadAd 1000009115", "BANNER setVisibility true",
                "BANNER setVisibility false", "BANNER showAd 1000009115", "BANNER setVisibility true"),
                AppLog.messages("HNAd"));
        assertEquals(List.of("banner onAdReady", "banner onAdShow", "banner onAdShow"), gameAdLog("banner"));
    }

    @Test
    public void feedsShownBeforeReadyTurnVisibleOnceReadyAndTheGameHearsNothing() {
        // loadFeed2Ad reaches the stub as a showAd, which fetches. Three setVisibility true lines
        // yield two onAdShow, because a repeat on a visible ad fires none, and nothing reaches the
        // game.
        UnityPlayerActivity.setFeedShow(true);
        UnityPlayerActivity.loadFeed2Ad();
        idle();
        UnityPlayerActivity.showFeed2Ad();
        UnityPlayerActivity.showFeedAd();
        assertEquals(List.of("FEED showAd 1000009114", "FEED loadAd 1000009114", "FEED showAd PLACEHOLDER_ID",
                "FEED loadAd PLACEHOLDER_ID", "FEED setVisibility true", "FEED setVisibility false",
                "FEED showAd PLACEHOLDER_ID", "FEED setVisibility true", "FEED showAd 1000009114",
                "FEED setVisibility true"), AppLog.messages("HNAd"));
        assertEquals(2, gameAdLog("feed onAdShow").size());
        assertEquals(List.of(), AppLog.messages("Unity"));
    }

    @Test
    public void bannerAndFeedsHideAtOnceKeepTheHideWhenReadyAndForgetTheShowOnDismissal() throws Exception {
        // Each pass covers one ad. A hide while a load is pending must survive the load's answer,
        // and a show must be dropped on dismissal, so a later ready keeps the ad hidden.
        List<Consumer<Boolean>> setShows = List.of(
                UnityPlayerActivity::setBannerShow, UnityPlayerActivity::setFeedShow, UnityPlayerActivity::setFeed2Show);
        String[] ads = {"bannerAd", "feedAd", "feed2Ad"};
        String[] types = {"BANNER", "FEED", "FEED"};
        for (int i = 0; i < ads.length; i++) {
            List<String> hidden = List.of(types[i] + " setVisibility false");
            setShows.get(i).accept(true);
            ShadowLog.clear();
            setShows.get(i).accept(false);
            assertEquals(hidden, adCallsSinceLastCheck());
            idle();
            assertEquals(hidden, adCallsSinceLastCheck());

            setShows.get(i).accept(true);
            // Reads the stub's private listener field, so ad events can be fired without a load.
            IHNAdListener listener = (IHNAdListener) field(HNAd.class, "listener").get(field(UnityPlayerActivity.class, ads[i]).get(game));
            listener.onAdDismissed();
            ShadowLog.clear();
            listener.onAdReady();
            assertEquals(hidden, adCallsSinceLastCheck());
        }
    }

    @Test
    public void onlyVideoAndInterstitialStatesReachTheGameAsOrdinals() {
        // values() runs in declaration order, so the prefixes run 1 to 4 while onAdReward gives
        // all four the same suffix.
        for (AdConstant.VideoType type : AdConstant.VideoType.values()) {
            AdConstant.SendVideoEvent(type, AdConstant.ADStateCode.onAdReward);
        }
        assertEquals(List.of(toGame("1-5"), toGame("2-5"), toGame("3-5"), toGame("4-5")), AppLog.messages("Unity"));
    }

    @Test
    public void reloadOfAVideoThatIsNotReadyWaitsMoreThanThreeSecondsEach() {
        // These shows use the startup loads, and with no idle both videos then stay not ready. The
        // next calls load instead of showing. A retry exactly 3000 ms later loads nothing, and one
        // at 3001 ms loads each video again, so each video keeps its own wait.
        UnityPlayerActivity.showRewardVideoAd();
        UnityPlayerActivity.showFullVideoAd();
        ShadowLog.clear();

        UnityPlayerActivity.showRewardVideoAd();
        UnityPlayerActivity.showFullVideoAd();
        assertEquals(List.of("REWARDVIDEO loadAd 1000009118", "FULLVIDEO loadAd 1000009113"), adCallsSinceLastCheck());
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        UnityPlayerActivity.showRewardVideoAd();
        UnityPlayerActivity.showFullVideoAd();
        assertEquals(List.of(), adCallsSinceLastCheck());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        UnityPlayerActivity.showRewardVideoAd();
        assertEquals(List.of("REWARDVIDEO loadAd 1000009118"), adCallsSinceLastCheck());
        UnityPlayerActivity.showFullVideoAd();
        assertEquals(List.of("FULLVIDEO loadAd 1000009113"), adCallsSinceLastCheck());
    }

    /**
     * Reads and then clears the log, so each call returns only the ad calls made since the
     * previous one.
     */
    private static List<String> adCallsSinceLastCheck() {
        List<String> calls = AppLog.messages("HNAd");
        ShadowLog.clear();
        return calls;
    }

    /**
     * Keeps the activity's lines for one ad, picked by their prefix.
     */
    private static List<String> gameAdLog(String prefix) {
        return AppLog.messages("UnityPlayerActivity").stream().filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * Builds the line the Unity tag holds when SDKListener sends OnVideoEvent to the game.
     */
    private static String toGame(String state) {
        return "SDKListener.OnVideoEvent(" + state + ")";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Callers pass null as the target for static fields.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
