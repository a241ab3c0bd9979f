package com.valrivio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivio.app.ui.activity.GuideActivity;
import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The program's start here: the host's part. Starts the backend stand-in on loopback, points the app at it,
 * launches SplashActivity (Robolectric creates AppContext from the manifest), runs the clock through the splash
 * (and the guide on a first run) into MainActivity, prints the texts on screen and writes a PNG of it.
 * Run: mvn -B test -Dtest=Start   (-Dbackend.data=FILE for another data file, -Dstart.png=FILE for the picture)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        TestSupport.pointAt(backend.start());
        try {
            Activity screen = launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class));
            screen = runInto(screen, MainActivity.class);
            TestSupport.settle(3000);
            System.out.println("== " + screen.getClass().getSimpleName());
            View decor = screen.getWindow().getDecorView();
            printTexts(decor);
            write(decor, System.getProperty("start.png", "target/start.png"));
        } finally {
            backend.stop();
        }
    }

    /** Follows the screens each one starts, running the clock, until one of the wanted class is on top. */
    static Activity runInto(Activity screen, Class<? extends Activity> wanted) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!wanted.isInstance(screen)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("did not reach " + wanted.getSimpleName() + ", stuck on " + screen);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = launch(next);
            } else if (screen instanceof GuideActivity) {
                // the first-run guide waits for its button
                screen.findViewById(R.id.btStart).performClick();
            }
        }
        return screen;
    }

    static Activity launch(Intent intent) throws Exception {
        return controller(intent).setup().get();
    }

    static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void write(View view, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Glide cross-fades a loaded picture from the first frame drawn on, so the clock runs on and it is drawn again.
        view.draw(new Canvas(bitmap));
        TestSupport.settle(1000);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file);
    }
}
