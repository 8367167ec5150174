/*
 * Exercises the settings, privacy policy and exit screens under Robolectric, checking the intents
 * each button starts, the native ad each screen shows, and the timing and rating rules. The
 * settings screen takes a tap only 1.5 s after the last accepted one, so tests move the main
 * looper clock with advance between taps. On the exit screen, the stars and submit choose between
 * the store page and a mail chooser. Each test calls Host.start before it builds its screen. The
 * exit test puts a trapping security manager in place only for the click that ends the app, then
 * restores the old one.
 */
package com.lannenor.ixtaria;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-18: settings, privacy policy, exit. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("removal")
public class ScreensJobsTest {
    /**
     * Both share and rate use this store page, and a high rating is sent to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lannenor.ixtaria";

    @Test
    public void settingsBindsAdSharesRatesOpensPolicyAndCloses() {
        Host.start();
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        // Robolectric's uptime starts near 0 (a phone's is long past 1.5 s) and the ad loads.
        advance(2000);
        assertEquals(View.VISIBLE, s.nativeAdContainer.getVisibility());
        assertEquals("Test Ad", ((TextView) s.nativeAdView.getHeadlineView()).getText().toString());

        s.findViewById(R.id.shareapp).performClick();
        // Share goes through a chooser; the wrapped send carries the store link as its text.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        // Each later tap waits 1.5 s after the last accepted one, the shortest gap the screen
        // takes.
        advance(1500);
        s.findViewById(R.id.rateapp).performClick();
        Intent rate = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        advance(1500);
        s.findViewById(R.id.policy).performClick();
        assertEquals(COM_IMPETUS_PolicyAct.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        s.findViewById(R.id.backy).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void settingsIgnoresTapsWithinOneAndAHalfSecondsOfTheLastAcceptedOne() {
        Host.start();
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        advance(2000);
        s.findViewById(R.id.shareapp).performClick();
        // Takes the share intent off the queue, so the assertNull below sees only what the ignored
        // taps might have started.
        shadowOf(s).getNextStartedActivity();
        // This rate tap comes at the same clock time as the share and is ignored; the policy tap
        // 1499 ms later is still inside the window.
        s.findViewById(R.id.rateapp).performClick();
        advance(1499);
        s.findViewById(R.id.policy).performClick();
        assertNull(shadowOf(s).getNextStartedActivity());
        // Ignored taps don't restart the window: 1.5 s after the share, a tap counts.
        advance(1);
        s.findViewById(R.id.rateapp).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(s).getNextStartedActivity().getAction());
    }

    @Test
    public void policyLoadsShippedPageHidesProgressWhenLoadedAndCloses() throws Exception {
        Host.start();
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        advance(2000);
        s.findViewById(R.id.policy).performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        // The policy screen is built from the intent Setting started, as the system would build
        // it.
        COM_IMPETUS_PolicyAct p = Robolectric.buildActivity(COM_IMPETUS_PolicyAct.class, next).setup().get();

        WebView web = p.findViewById(R.id.wv_privacy_policy);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        try (InputStream in = p.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").trim().length() > 0);
        }
        View progress = p.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Robolectric's WebView loads no pages, so the client's finish callback is called directly
        // to hide the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());

        p.findViewById(R.id.back).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void exitBindsAdFillsRatingSubmitsHighToStoreAndNotNowCloses() {
        Host.start();
        Exit e = Robolectric.buildActivity(Exit.class).setup().get();
        // The test expects the exit screen's ad after only 100 ms, with no 1.5 s wait as on
        // settings.
        advance(100);
        assertEquals(View.VISIBLE, e.adContainer.getVisibility());
        assertEquals("Test Ad", ((TextView) e.adView.getHeadlineView()).getText().toString());

        e.findViewById(R.id.r3).performClick();
        assertStars(e, 3);
        e.findViewById(R.id.r5).performClick();
        assertStars(e, 5);
        // Five stars is a high rating, so submit opens the store page.
        e.findViewById(R.id.submit).performClick();
        Intent store = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        e.findViewById(R.id.notnow).performClick();
        assertTrue(e.isFinishing());
    }

    @Test
    public void exitRatingShrinksAndLowRatingSendsMailOrToastsWithoutMailApp() {
        Host.start();
        Exit e = Robolectric.buildActivity(Exit.class).setup().get();
        // A lower tap after a higher one shrinks the fill and makes the rating low again.
        e.findViewById(R.id.r5).performClick();
        e.findViewById(R.id.r3).performClick();
        assertStars(e, 3);
        // Three stars is low, so submit opens a chooser holding a mailto: send-to intent.
        e.findViewById(R.id.submit).performClick();
        Intent chooser = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // 4 is the lowest rating that goes to the store.
        e.findViewById(R.id.r4).performClick();
        e.findViewById(R.id.submit).performClick();
        assertEquals(STORE, shadowOf(e).getNextStartedActivity().getDataString());

        // With activity checking on, an intent that nothing resolves fails to start, so a one-star
        // submit finds no mail app and shows the toast instead.
        shadowOf(e.getApplication()).checkActivities(true);
        e.findViewById(R.id.r1).performClick();
        e.findViewById(R.id.submit).performClick();
        assertNull(shadowOf(e).getNextStartedActivity());
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitButtonClosesScreensAndEndsTheApp() {
        Host.start();
        Exit e = Robolectric.buildActivity(Exit.class).setup().get();
        ExitTrap trap = new ExitTrap();
        // The old manager is kept and put back in the finally block, so the trap covers only the
        // exit click.
        SecurityManager old = System.getSecurityManager();
        try {
            System.setSecurityManager(trap);
        } catch (UnsupportedOperationException notAllowed) {
            Assume.assumeTrue("no SecurityManager in this JVM: exit not safely testable", false);
        }
        try {
            e.findViewById(R.id.exit).performClick();
        } finally {
            System.setSecurityManager(old);
        }
        // The trap saw exit status 0, and the screen had also begun finishing.
        assertEquals(Integer.valueOf(0), trap.status);
        assertTrue(e.isFinishing());
    }

    /** Stops System.exit (the app swallows the SecurityException) and keeps its status. */
    private static final class ExitTrap extends SecurityManager {
        Integer status;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int code) {
            // Records the code and throws, so the JVM keeps running.
            status = code;
            throw new SecurityException("exit trapped");
        }
    }

    /**
     * The first filled stars must show their pressed drawable and the rest the unpressed one,
     * judged by the resource each drawable came from; for filled 3, r1 to r3 are pressed and r4
     * and r5 are not.
     */
    private static void assertStars(Exit e, int filled) {
        int[] ids = {R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5};
        int[] press = {R.drawable.r1_press, R.drawable.r2_press, R.drawable.r3_press, R.drawable.r4_press, R.drawable.r5_press};
        int[] unpress = {R.drawable.r1_unpress, R.drawable.r2_unpress, R.drawable.r3_unpress, R.drawable.r4_unpress, R.drawable.r5_unpress};
        for (int i = 0; i < 5; i++) {
            ImageView star = e.findViewById(ids[i]);
            assertEquals("star " + (i + 1), i < filled ? press[i] : unpress[i],
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }

    private static void advance(int ms) {
        // Moves the main looper clock ms forward and runs every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
