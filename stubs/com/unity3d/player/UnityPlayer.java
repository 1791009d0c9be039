/*
 * Stand-in for the Unity engine's player class (the host that loads the SDK's Unity bridges): the
 * bridges only read the activity Unity runs in, which is null when no Unity host is present.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
