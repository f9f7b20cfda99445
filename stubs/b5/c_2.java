// Stand-in for Google Mobile Ads' AdListener.
package b5;

public abstract class c_2 {
    public void u(n_2 loadError) {}
}
