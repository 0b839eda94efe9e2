package com.hn.union.hnu.spg.intface;

/**
 * Stand-in for the HN union SDK's listener for the quit question.
 */
public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
