// Stand-in for Google Mobile Ads' VideoOptions and its Builder (a = start muted).
package b5;

public class t_2 {
    public static class a {
        public boolean a = true;

        public t_2 a() { return new t_2(); }
    }
}
