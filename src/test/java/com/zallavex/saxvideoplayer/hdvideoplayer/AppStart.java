/*
 * Runs the app's launcher screen once under Robolectric against a real folder of videos and
 * reports what it shows. It mirrors the folder into emulated external storage and has
 * MediaIndexProvider answer media queries. It can also store a config base URL. It then builds the
 * launch Activity and waits briefly for ad setup. Finally it lays the window out at 480 by 800,
 * prints its visible texts and writes the drawn screen to a PNG.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.ads.AdsUtility;
import com.zallavex.saxvideoplayer.hdvideoplayer.developers.NetworkChangeReceiver;
import media.MediaIndexProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as its host does. Left out of the plain test run; started with
 * mvn test -Dtest=AppStart -Dfolder=/path/to/a/folder/of/videos [-Dconfig_base_url=http://localhost:8080/]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registered before the copy and the launch, so queries the app sends to the MediaStore
        // authority are answered by MediaIndexProvider.
        Robolectric.setupContentProvider(MediaIndexProvider.class, MediaStore.AUTHORITY);
        // Without -Dfolder the property is null and this constructor throws NullPointerException.
        File source = new File(System.getProperty("folder"));
        // The copy keeps the source folder's own name under external storage; only plain files at
        // the top of the folder are copied, and subfolders are skipped.
        File folder = new File(Environment.getExternalStorageDirectory(), source.getName());
        folder.mkdirs();
        for (File file : source.listFiles(File::isFile)) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        }

        Context context = RuntimeEnvironment.getApplication();
        if (System.getProperty(NetworkChangeReceiver.BASE_URL_KEY) != null) {
            // commit() writes synchronously, so the value is in place before the launched screen
            // reads its preferences.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
                    NetworkChangeReceiver.BASE_URL_KEY, System.getProperty(NetworkChangeReceiver.BASE_URL_KEY)).commit();
        }
        // A device hands the last connectivity state to each receiver that registers for it.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Resolves the launcher Activity named in the manifest; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        // Polls at most 30 times. Each round sleeps 100 ms of real time and then runs the
        // main-looper tasks that are due. The wait ends when interstitialAd is set or after about
        // 3 seconds, and displayAd is printed either way.
        for (int i = 0; i < 30 && AdsUtility.interstitialAd == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Ad config: displayAd=" + AdsUtility.displayAd);

        View root = activity.getWindow().getDecorView();
        // Exact measure specs make the layout independent of the default display size; layout must
        // follow measure before texts are read or drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println(screen.getSimpleName() + " lists:");
        print(root);

        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // With the class's NATIVE graphics mode, drawing renders real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; PNG is lossless, so the quality argument
        // of 100 does not change the output.
        File png = new File("target", "start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk. A TextView prints only when it is shown and non-empty. A hidden or empty
     * TextView prints nothing, because it is not a ViewGroup. Hidden groups are still descended,
     * but their texts then fail isShown.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
