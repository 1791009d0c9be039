/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package v6;

public interface z_2 {
    void s(long durationUs, boolean isSeekable, boolean isLive);
}
