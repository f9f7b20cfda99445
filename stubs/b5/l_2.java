// Stand-in for Google Mobile Ads' FullScreenContentCallback: a dismissed, b failed to show, c shown.
package b5;

public abstract class l_2 {
    public void a() {}

    public void b(a adError) {}

    public void c() {}
}
