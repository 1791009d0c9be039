// Stand-in for the player listener that DivValidatorSwitchD's events go to (obfuscated library
// internals): the four event members it calls and the Config type it is built with.
package render;

public interface RenderScope {
    void onPrimaryEvent();

    void onPrimaryEventDone();

    void onSecondaryEvent();

    void onSecondaryEventDone();

    final class Config {
    }
}
