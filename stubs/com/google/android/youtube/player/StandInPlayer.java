// Stand-in for the YouTube Android Player API, written for this project so that its
// code runs under Robolectric; it plays nothing.
package com.google.android.youtube.player;

/**
 * Plays nothing, unlike the real player: cue and load only store the id and play flag;
 * setPlayerStyle is ignored.
 */
public class StandInPlayer implements YouTubePlayer {

    private String videoId;
    private boolean loadedToPlay;
    private PlayerStateChangeListener listener;

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void cueVideo(String videoId) {
        take(videoId, false);
    }

    @Override
    public void loadVideo(String videoId) {
        take(videoId, true);
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        this.listener = listener;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isLoadedToPlay() {
        return loadedToPlay;
    }

    public PlayerStateChangeListener getPlayerStateChangeListener() {
        return listener;
    }

    private void take(String videoId, boolean play) {
        this.videoId = videoId;
        this.loadedToPlay = play;
        if (listener != null) {
            listener.onLoading();
            listener.onLoaded(videoId);
        }
    }
}
