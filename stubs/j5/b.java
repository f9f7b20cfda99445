// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (a = failed to load).
package j5;

public abstract class b {
    public void a(b5.n_2 loadError) {}
}
