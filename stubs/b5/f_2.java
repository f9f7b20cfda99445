// Stand-in for Google Mobile Ads' AdSize (h = the 320x50 banner).
package b5;

public class f_2 {
    public static final f_2 h = new f_2();
}
