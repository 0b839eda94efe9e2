package com.unity3d.player;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** The messages that the app, the engine stand-in and the SDK stand-ins logged under a tag. */
final class AppLog {
    static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
