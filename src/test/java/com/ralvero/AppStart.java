package com.ralvero;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvero.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app (README: `mvn test -Dtest=AppStart`): Robolectric stands in for the device.
 * The replacement server comes up, the launcher screen runs its splash into the main screen, each
 * tab is opened, and a picture of each screen goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // The welcome screen asks this server for its start-up ad, so it must be running before
        // the activity is built.
        Jobs.server();
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the server's start-up ad loads and its countdown runs
        Jobs.idleUntil(() -> ((TextView) welcome.findViewById(R.id.welcome_tv_next)).getText().toString().startsWith("广告"));
        Jobs.png(welcome, "welcome");
        // 跳过: the splash goes on to the main screen
        welcome.findViewById(R.id.welcome_tv_next).performClick();
        MainActivity main = Jobs.next(welcome, MainActivity.class);
        // The tab ids and the picture names are matched by index, so both arrays must stay the
        // same length and in the same order.
        int[] tabs = {R.id.main_btn_find, R.id.main_btn_destination, R.id.rb_service, R.id.main_btn_mine};
        String[] names = {"tab1-feed", "tab2-following", "tab3-wallet", "tab4-mine"};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            // The first idle runs what the tab switch posted. The sleep gives work off the main
            // looper a second to finish, and the second idle runs what that work posted back
            // before the picture is taken.
            Jobs.idleUntil(() -> true);
            Thread.sleep(1000);
            Jobs.idleUntil(() -> true);
            Jobs.png(main, names[i]);
        }
    }
}
