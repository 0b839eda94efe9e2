package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the HN union SDK's listener for the game's custom data.
 */
public interface IHNCustomListener {
    void onSuccess(String data);

    void onFail(String message);
}
