/* Stand-in for a renamed extractor of the media player that an ad SDK embeds (not served under this name): it reads nothing */
package stream;

public class StreamExtractor implements extractor.MediaExtractor {
    public StreamExtractor(util.TimeOffset offset, stream.PayloadReaderFactory readers) {}
}
