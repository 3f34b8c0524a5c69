// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (a player, not served
// here). Once initialize has been called and the view is there, the listener gets a stand-in player
// that shows the id it loads as plain text and reports playing a moment after loadVideo, paused on
// pause and stopped on release.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener pending;
    private TextView screen;

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        pending = listener;
        deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        deliver();
        return screen;
    }

    private void deliver() {
        if (pending != null && screen != null) {
            YouTubePlayer.OnInitializedListener listener = pending;
            pending = null;
            listener.onInitializationSuccess(this, new Player(), false);
        }
    }

    private class Player implements YouTubePlayer {
        private PlaybackEventListener events;
        private boolean playing;

        @Override
        public void loadVideo(String videoId) {
            screen.setText(videoId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    playing = true;
                    if (events != null) {
                        events.onPlaying();
                    }
                }
            });
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            events = listener;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void pause() {
            playing = false;
            if (events != null) {
                events.onPaused();
            }
        }

        @Override
        public void release() {
            playing = false;
            if (events != null) {
                events.onStopped();
            }
            events = null;
        }
    }
}
