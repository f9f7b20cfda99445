// Stand-in for Google Mobile Ads' NativeAdOptions and its Builder (d = video options).
package n5;

public class c_2 {
    public static class a {
        public b5.t_2 d;

        public c_2 a() { return new c_2(); }
    }
}
