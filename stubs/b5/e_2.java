// Stand-in for Google Mobile Ads' AdRequest and its Builder.
package b5;

public class e_2 {
    public e_2(a builder) {}

    public static class a {}
}
