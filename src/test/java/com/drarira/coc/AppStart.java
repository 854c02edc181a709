/*
 * Walks the app from StartUpActivity through each activity it goes on to start, and saves a PNG of
 * each screen. Each pass saves the current screen, acts on it by its type (the start button, the
 * registration form or the language button), drains the main looper, and moves to the activity
 * just started. The walk ends at the first screen that starts none.
 */
package com.drarira.coc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drarira.coc.main.RegisterActivity;
import com.drarira.coc.main.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app from its launcher, follows each screen it opens and saves a picture of each under target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        for (int step = 1; screen != null; step++) {
            save(screen, step);
            if (screen instanceof StartUpActivity) {
                screen.findViewById(R.id.start_up).performClick();
            } else if (screen instanceof RegisterActivity) {
                AppDriver.fillRegistration(screen);
                // Step 0 names this shot filled-RegisterActivity.png, so the completed form does
                // not overwrite its numbered picture.
                save(screen, 0);
            } else if (screen.findViewById(R.id.lang_btn) != null) {
                AppDriver.click(screen, R.id.lang_btn);
            }
            // Runs what the click posted to the main looper, so an activity it starts is recorded
            // before the check below.
            ShadowLooper.idleMainLooper();
            // peekNextStartedActivity only looks at the queue; it leaves the intent in place.
            screen = shadowOf(screen).peekNextStartedActivity() == null ? null : AppDriver.follow(screen);
        }
    }

    private static void save(Activity activity, int step) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // A zero width means the window was never laid out. It is given an exact 1080 by 1920
        // layout, because Bitmap.createBitmap rejects a zero size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, step 3 on MainActivity gives target/screens/3-MainActivity.png.
        File file = new File("target/screens", (step == 0 ? "filled-" : step + "-") + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
