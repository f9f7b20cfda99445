package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a message for a screen; view is the view it belongs to.
     */
    public static void showMessage(Activity activity, View view, String message) {
        // view is not used; the message is always a short toast.
        showToast(activity, message);
    }
}
