package com.unity3d.player;

/**
 * Passes the SDK's results to the game: each call reaches the game object named like this class.
 */
public class SDKListener {
    private static final String UNITY_OBJECT = SDKListener.class.getSimpleName();

    public enum UnityMethod {
        OnVideoEvent,
        OnRequestCustomDataSucceed,
        OnRequestCustomDataFailed
    }

    public static void CallUnityMethod(UnityMethod method, String message) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method.name(), message);
    }
}
