/*
 * Wraps the YouTube player fragment so that each instance plays one video and forwards its play,
 * pause and stop events to an optional listener. newInstance stores the string it is given in the
 * arguments bundle. init must then be called to start the player. On a fresh start, not a restore,
 * the success callback reads that string back, loads it and installs the playback listener. The
 * player handed over on success is kept in activePlayer, which getYoutubePlayer and destroy read,
 * so destroy needs init to have succeeded first.
 */
package com.VelnoLix;

import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class CustomYoutubeFragment extends YouTubePlayerSupportFragment {

    private static final String TAG = "IMDStarYoutubePlayerFra";
    private YouTubePlayer activePlayer;
    private  CustomYoutubePlayerView mListener;

    /**
     * The string is stored under "youtube_url" in the arguments rather than a field, so the
     * fragment framework keeps it with the fragment. It is later passed straight to loadVideo, so
     * it must be a value that call accepts.
     */
    public static CustomYoutubeFragment newInstance(String youtubeUrl) {
        CustomYoutubeFragment playerFragment = new CustomYoutubeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("youtube_url", youtubeUrl);
        playerFragment.setArguments(bundle);
        Log.d(TAG, "newInstance: " + youtubeUrl);
        return playerFragment;
    }

    public void init() {
        initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Shows the library's own error dialog for the failure, passing 123 as the request
                // code.
                youTubeInitializationResult.getErrorDialog(getActivity(), 123).show();
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                activePlayer = youTubePlayer;
                // A restored player already holds its video, so loading is skipped, and in that
                // case no playback listener is installed either.
                if (!wasRestored) {
                    String youtubeUrl = getArguments().getString("youtube_url");
                    activePlayer.loadVideo(youtubeUrl);
                    youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                        @Override
                        public void onPlaying() {
                            // mListener stays null until setPlayPauseListener is called, so each
                            // forwarding callback checks it first.
                            if(mListener!=null){
                                mListener.onYoutubePlay();
                            }
                        }

                        @Override
                        public void onPaused() {
                            if(mListener!=null){
                                mListener.onYoutubePause();
                            }
                        }

                        @Override
                        public void onStopped() {
                            if(mListener!=null){
                                mListener.onYoutubeStop();
                            }
                        }

                        @Override
                        public void onBuffering(boolean b) {

                        }

                        @Override
                        public void onSeekTo(int i) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Pauses only if playing, then releases the player and tears down the view. activePlayer is
     * set only in the success callback, so this must not run before init has succeeded.
     */
    public void destroy() {
        if (activePlayer.isPlaying()) {
            activePlayer.pause();
        }
        activePlayer.release();
        this.onDestroyView();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    public YouTubePlayer getYoutubePlayer() {
        if (activePlayer != null) {
            return activePlayer;
        } else
            return null;
    }

    public void setPlayPauseListener(CustomYoutubePlayerView listener) {
        this.mListener = listener;
    }

    /**
     * Receives the play, pause and stop events forwarded by the playback listener that init
     * installs.
     */
    interface CustomYoutubePlayerView {

        void onYoutubePause();

        void onYoutubePlay();

        void onYoutubeStop();

    }


}
