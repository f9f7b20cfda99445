// Stand-in for Google Mobile Ads' AdError.
package b5;

public class a {
    public final String message;

    public a(String message) { this.message = message; }

    @Override
    public String toString() { return message; }
}
