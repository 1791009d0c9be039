/* Stand-in for the IronSource SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.ironsource;

public class s7_2 {
    public com.ironsource.s7_2.a_2 i;
    public interface a_2 {
        void a(com.ironsource.s7_2.b_2 item);
    }
    public static class b_2 {
    }
}
