// Stand-in for the player state that DivValidatorSwitchD is built with (obfuscated library
// internals): the type only.
package state;

public final class RenderState {
}
