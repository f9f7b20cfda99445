// Stand-in for Google Mobile Ads' native-ad-loaded listener wrapper; ads never fill, so it never
// hands an ad over.
package c6;

public class ne {
    public final n5.b.c a;

    public ne(n5.b.c listener) { a = listener; }
}
