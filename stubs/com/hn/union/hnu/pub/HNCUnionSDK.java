package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.Arrays;

/**
 * Stand-in for the HN union SDK's entry point: no sign-in service and no data server are reached.
 * Login fails and custom data is not found, unless a test's own call has set a user or data.
 * The quit question is a plain dialog; lifecycle calls are logged.
 */
public class HNCUnionSDK {
    private static final String TAG = HNCUnionSDK.class.getSimpleName();
    private static UserInfo signedInUser;
    private static String customData;

    /** For tests only: the user that login answers with, or null for none. */
    public static void setSignedInUser(UserInfo user) {
        signedInUser = user;
    }

    /** For tests only: the data that requestCustomData answers with, or null for none. */
    public static void setCustomData(String data) {
        customData = data;
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        if (signedInUser == null) {
            listener.onFailure("no sign-in service");
        } else {
            listener.onSuccess(signedInUser);
        }
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        if (customData == null) {
            listener.onFail("no custom data server");
        } else {
            listener.onSuccess(customData);
        }
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
