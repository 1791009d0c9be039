/*
 * Stand-in for an obfuscated library base class; the code's subclass uses none of its members.
 */
package ads;

public class AdErrorReporter {
}
