/* Stand-in for a renamed callback of the adjoe SDK's app protection part (not served): the type only */
package protection;

public interface ResultListener {
}
