/* Stand-in for a renamed extractor type of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package extractor;

public interface MediaExtractor {
}
