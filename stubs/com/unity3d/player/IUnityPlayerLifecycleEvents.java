package com.unity3d.player;

/**
 * Stand-in for the Unity engine's interface: the engine calls the activity back through it.
 */
public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
