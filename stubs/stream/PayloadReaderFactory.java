/* Stand-in for a renamed extractor of the media player that an ad SDK embeds (not served under this name): it reads nothing */
package stream;

public class PayloadReaderFactory {
    public PayloadReaderFactory(collect.ArrayFixedList formats) {}
}
