package com.unity3d.player;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Unity engine's multi-window helper: resizable windows are allowed while the
 * activity runs in multi-window mode, and the mode seen at each activity's last pause is kept.
 */
public class MultiWindowSupport {
    private static final Map<Activity, Boolean> savedModes = new WeakHashMap<>();

    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static void saveMultiWindowMode(Activity activity) {
        savedModes.put(activity, activity.isInMultiWindowMode());
    }

    public static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return activity.isInMultiWindowMode() && !savedModes.getOrDefault(activity, false);
    }
}
