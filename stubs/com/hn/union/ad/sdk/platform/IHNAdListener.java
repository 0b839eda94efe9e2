package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the HN union SDK's ad listener: an ad's states, as the SDK reports them.
 */
public interface IHNAdListener {
    void onAdShow();

    void onAdFailed(HNAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
