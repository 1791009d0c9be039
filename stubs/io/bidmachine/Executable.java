/* Stand-in for the BidMachine SDK's one-argument action (the SDK is not served). */
package io.bidmachine;

public interface Executable<T> {
    void execute(T value);
}
