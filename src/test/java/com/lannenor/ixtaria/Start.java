/*
 * Checks that the splash screen, after one second of looper time, starts the main screen. It then
 * draws the whole main window into a bitmap and saves it as a PNG.
 */
package com.lannenor.ixtaria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app as a phone would (MyApplication, then the launcher Splash), follows
 * the splash timer to the main screen, prints each screen and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void startReachesMainScreen() throws Exception {
        Host.start();
        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        // One second of looper time lets the splash timer fire and start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The next screen is built from the class the intent names, with that intent, as the
        // system would start it.
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        Host.settle();
        assertEquals(COM_IMPETUS_MainActivity.class, screen.getClass());

        View root = screen.getWindow().getDecorView();
        // The qualifiers set a 360 by 640 dp screen at xxhdpi, three pixels per dp, so the window
        // draws at about 1080 by 1920 pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the write fails if no target folder
        // exists there.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen picture: " + png.getAbsolutePath());
    }
}
