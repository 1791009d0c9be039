/* Stand-in for the BidMachine SDK's one-argument function (the SDK is not served). */
package io.bidmachine;

public interface Function<T, R> {
    R apply(T value);
}
