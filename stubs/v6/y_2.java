/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package v6;

public class y_2 {
    public a6.v_2 B;
    public Object u;
    public long C;
    public boolean I;
    public boolean D;
    public int E;
    public Object j;
    public boolean y;

    public void l() {}
}
