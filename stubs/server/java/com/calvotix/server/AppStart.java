// Starts the app the way its host does, against the backend stand-in (BackendServer) on 127.0.0.1:
// Robolectric launches the manifest's launcher activity (MyApplication first), follows the screens
// it opens, then prints the visible screen's texts and writes a PNG of it under target/.
// Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package com.calvotix.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("calvotix.api.url", server.url());
        System.out.println("backend stand-in: " + server.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new AssertionError("no launcher activity in the manifest");
            Activity activity = null;
            // Launch, let it settle, and follow each activity it starts (the splash routes on).
            for (int i = 0; i < 100 && intent != null; i++) {
                System.out.println("launching " + intent.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                intent = null;
                for (int t = 0; t < 50 && intent == null; t++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(10);
                    intent = shadowOf(activity).getNextStartedActivity();
                }
                if (intent != null && intent.getComponent() == null) intent = null;
            }
            System.out.println("screen: " + activity.getClass().getName());
            View decor = activity.getWindow().getDecorView();
            print(decor, "");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            File png = new File(dir, "app_start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        } finally {
            server.stop();
        }
    }

    private static void print(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText() == null ? "" : t.getText().toString().trim();
            if (text.isEmpty() && v instanceof EditText && t.getHint() != null) text = "[" + t.getHint() + "]";
            if (!text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + ": " + text);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
    }
}
