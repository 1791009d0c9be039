/* Stand-in for an obfuscated internal of ExoPlayer (its binary-search seeker, whose timestamp converter is not public in the served library): only the member that the project's merged dispatchers implement */
package a6;

public class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
