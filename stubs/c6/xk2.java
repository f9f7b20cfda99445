// Stand-in for Google Mobile Ads' interstitial load callback wrapper.
package c6;

public class xk2<T> {
    public final j5.b a;
    public final T b;

    public xk2(j5.b callback, T loader) {
        a = callback;
        b = loader;
    }
}
