// Stand-in for Google Mobile Ads' banner AdView: shows nothing; a load reports no fill, posted.
package b5;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    private c_2 listener;

    public h_2(Context context) { super(context); }

    public void setAdUnitId(String id) {}

    public void setAdSize(f_2 size) {}

    public void setAdListener(c_2 listener) { this.listener = listener; }

    public void a(e_2 request) {
        n_2.post(() -> { if (listener != null) listener.u(new n_2()); });
    }
}
