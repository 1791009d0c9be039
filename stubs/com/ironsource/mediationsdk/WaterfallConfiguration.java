// Stand-in for the IronSource (LevelPlay) SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: every load answers "no fill" (code 509) through the listener.
package com.ironsource.mediationsdk;

public class WaterfallConfiguration {
    private final Double floor;

    private WaterfallConfiguration(Double floor) {
        this.floor = floor;
    }

    public static WaterfallConfiguration empty() { return new WaterfallConfiguration(null); }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Double floor;

        public Builder setFloor(double floor) {
            this.floor = floor;
            return this;
        }

        public WaterfallConfiguration build() { return new WaterfallConfiguration(floor); }
    }
}
