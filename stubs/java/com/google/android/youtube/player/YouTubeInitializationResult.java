// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (a player, not served
// here); the stand-in player never fails to initialize.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public class YouTubeInitializationResult {

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
