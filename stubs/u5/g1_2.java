/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package u5;

public class g1_2 extends q1_2 {
    public q1_2[] p = new q1_2[0];
}
