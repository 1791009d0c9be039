/* Stand-in for a renamed extractor-factory type of the media player that an ad SDK embeds (not served under this name) */
package app.util;

public interface MediaExtractorFactory {
    extractor.MediaExtractor[] createExtractorsFor(android.net.Uri uri, java.util.Map headers);
}
