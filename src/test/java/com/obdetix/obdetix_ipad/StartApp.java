/*
 * Runs the app like a fresh install and captures what it shows. It starts the shop server on the
 * port of ApiUrls.BASE_URL, builds the launcher activity from the package's launch intent and
 * advances the main looper 5 seconds so the welcome timer starts the next screen. Each screen is
 * drawn into a bitmap, saved as target/<ActivityName>.png and its path printed. Native graphics
 * mode makes the drawing produce real pixels.
 */
package com.obdetix.obdetix_ipad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obdetix.obdetix_ipad.untils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -q test -Dtest=StartApp): the host's part. Starts the stand-in shop server, launches the
 * manifest's launcher activity as a fresh install, lets the welcome timer route it, and writes a PNG of
 * each screen shown under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from BASE_URL, so the app's requests reach this server.
        ShopServer server = ShopServer.start(URI.create(ApiUrls.BASE_URL).getPort());
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Five seconds lets the welcome timer fire; the intent it starts is then shown.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        show(shadowOf(welcome).getNextStartedActivity());
        server.stop();
    }

    private Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component; asSubclass throws if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the posted work so that loaded content is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File("target", screen.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen.getSimpleName() + ": " + png.getAbsolutePath());
        return activity;
    }
}
