/*
 * Stand-in for the Unity game's activity (not Unity's code): App names it as the game activity.
 */
package com.cilugame.h1;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
