// Stand-in for Google Mobile Ads' built ad request.
package c6;

public class ho2 {
    public ho2(ko2 builder) {}
}
