/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package y5;

public class e_2 {
}
