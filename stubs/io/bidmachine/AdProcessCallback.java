/* Stand-in for the BidMachine SDK's ad-process callback (the SDK is not served): the steps an ad reports. */
package io.bidmachine;

public interface AdProcessCallback {
    void processFillAd();

    void processLoadSuccess();

    void processShown();

    void processVisibilityTrackerImpression();

    void processClicked();

    void processFinished();

    void processClosed();

    void processExpired();

    void processDestroy();
}
