// Stand-in for Google Mobile Ads' request builder data (d = test device ids).
package c6;

import java.util.HashSet;

public class ko2 {
    public final HashSet<String> d = new HashSet<>();
}
