/*
 * Subtype of AdErrorReporter that adds no members of its own.
 */
package offerwall;

import ads.AdErrorReporter;

public final class OfferWallTypeface extends AdErrorReporter {
}
