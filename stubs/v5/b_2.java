/* Stand-in for an obfuscated listener of ExoPlayer (its analytics listener, under an obfuscated name the served library does not have): only the members that the project's merged dispatchers name */
package v5;

public interface b_2 {
    void onPlayerError(com.google.android.exoplayer2.PlaybackException error);
    void g0();
    void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize size);
    void o0();
    void n0();
}
