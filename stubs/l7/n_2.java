/* Stand-in for an obfuscated internal of ExoPlayer (its listener-set event; the served library's public one takes no null listener): only the member that the project's merged dispatchers implement */
package l7;

public class n_2 {
    public interface a_2<T> {
        void invoke(T listener);
    }
}
