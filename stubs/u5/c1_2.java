/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package u5;

public class c1_2 {
    public q1_2 a = new q1_2();
    public v6.r_2 b = new v6.r_2();
    public long d;
    public long r;
}
