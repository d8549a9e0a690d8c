/*
 * Robolectric tests for start-up. They cover the splash screen with the server's ad, its countdown
 * and skip, the ad's link, and the main screen's four tabs. splash() starts the server and waits
 * until the welcome screen either moves on or shows the ad countdown. A test that blanks the
 * server's banner saves it in the field, and the @After method puts it back.
 */
package com.ralvero;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.ralvero.ui.activity.WebViewActivity;
import com.ralvero.ui.activity.WelcomeActivity;
import com.ralvero.utils.ActivityUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.ralvero.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash with the server's start-up ad, its link, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Holds the server's banner while a test has blanked it; it stays null otherwise, and then
     * nothing is restored.
     */
    private String banner;

    private WelcomeActivity splash() {
        Jobs.server();
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Either outcome ends the wait: a started screen when there is no ad, or the countdown
        // text when there is one. Each caller asserts which outcome it expects.
        Jobs.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null
                || text(welcome, R.id.welcome_tv_next).startsWith("广告"));
        return welcome;
    }

    @After
    public void restoreBanner() {
        if (banner != null) {
            // Writes the saved banner back into the server's splash data, so that later tests see
            // the ad again.
            backend.Store.db.splash.addProperty("banner", banner);
        }
    }

    /**
     * The countdown starts at 10 and reads 5 after five seconds. After six more seconds, eleven in
     * all, the main screen has started.
     */
    @Test
    public void splashCountsDownIntoMainOrSkips() {
        WelcomeActivity welcome = splash();
        assertEquals("广告：（10）秒", text(welcome, R.id.welcome_tv_next));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(welcome, R.id.welcome_tv_next).startsWith("广告：（5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Jobs.next(welcome, MainActivity.class);
        assertTrue("the main screen finishes the splash", welcome.isFinishing());

        WelcomeActivity skipped = splash();
        // Tapping the countdown text skips straight to the main screen.
        skipped.findViewById(R.id.welcome_tv_next).performClick();
        Jobs.next(skipped, MainActivity.class);
    }

    @Test
    public void splashWithoutBannerGoesStraightOn() {
        Jobs.server();
        // Saves the banner, then blanks it, so the splash starts the main screen without showing
        // the countdown.
        banner = backend.Store.db.splash.get("banner").getAsString();
        backend.Store.db.splash.addProperty("banner", "");
        Jobs.next(splash(), MainActivity.class);
    }

    @Test
    public void tappingTheAdOpensItsLinkAndBackReturnsToMain() {
        WelcomeActivity welcome = splash();
        // Tapping the ad image starts a WebViewActivity with the ad's link as "url" and its title
        // shown in the title bar.
        welcome.findViewById(R.id.welcome_iv_bg).performClick();
        Intent intent = shadowOf(welcome).peekNextStartedActivity();
        assertEquals("http://www.app.example/", intent.getStringExtra("url"));
        WebViewActivity web = Jobs.next(welcome, WebViewActivity.class);
        assertEquals("春季红包季", text(web, R.id.title_title));
        // Back from the ad page starts the main screen, finishes the page and removes it from
        // ActivityUtil's smallActivitys.
        web.onBackPressed();
        Jobs.next(web, MainActivity.class);
        assertTrue(web.isFinishing());
        assertFalse("a finished screen is let go", ActivityUtil.getInstance().smallActivitys.contains(web));
    }

    @Test
    public void theFourTabsShowTheirOwnScreens() {
        Jobs.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.main_btn_find, R.id.main_btn_destination, R.id.rb_service, R.id.main_btn_mine};
        Class<?>[] screens = {IndexRecycleFragment.class, ConsoleFragment.class, EarlyFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                assertEquals(fragment.getClass().getSimpleName(), screens[i] == fragment.getClass(), fragment.isVisible());
            }
        }
        // After all four tabs have been visited, the view with id mymoney_tv_tixian is in the main
        // screen's hierarchy.
        assertTrue(main.findViewById(R.id.mymoney_tv_tixian) != null);
    }
}
