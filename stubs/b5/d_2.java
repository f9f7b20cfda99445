// Stand-in for Google Mobile Ads' AdLoader and its Builder; b is the remote side (here the object
// itself). A load reports no fill to the ad listener, posted.
package b5;

import android.content.Context;
import android.os.RemoteException;

public class d_2 {
    public final Context a_4;
    public final d_2 b = this;
    private final c_2 listener;

    d_2(Context context, c_2 listener) {
        a_4 = context;
        this.listener = listener;
    }

    public void i1(c6.ho2 request) throws RemoteException {
        n_2.post(() -> { if (listener != null) listener.u(new n_2()); });
    }

    public static class a {
        public final a b = this;
        private final Context context;
        private c_2 listener;

        public a(Context context, String adUnitId) { this.context = context; }

        public void O5(c6.ne nativeListener) throws RemoteException {}

        public a b(c_2 listener) { this.listener = listener; return this; }

        public a c(n5.c_2 options) { return this; }

        public d_2 a() { return new d_2(context, listener); }
    }
}
