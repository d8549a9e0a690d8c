package com.ralvero;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ralvero.bean.User;
import com.ralvero.model.LoginModel;
import com.ralvero.model.UserModel;
import com.ralvero.view.ILoginView;
import com.ralvero.view.IUserInfoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests and the start class share: the replacement server, waiting for the main
 * looper to handle the server's answers, following started screens, and pictures of screens.
 */
public class Jobs {
    public static void server() {
        backend.ApiServer.start();
    }

    /**
     * Signs a seed user in through the app's own login and user-info calls, as the login screen
     * does: the token and the user are stored on the device.
     */
    public static void signIn(final String phone) {
        server();
        final String[] code = new String[1];
        new LoginModel().login(RuntimeEnvironment.getApplication(), phone, "123456", new ILoginView() {
            public void login(String c, String msg) {
                code[0] = c;
            }

            public void showToast(String msg) {
            }
        });
        idleUntil(() -> code[0] != null);
        assertEquals("0", code[0]);
        final User[] user = new User[1];
        new UserModel().getUserInfo(RuntimeEnvironment.getApplication(), new IUserInfoView() {
            public void getUserInfo(User u) {
                user[0] = u;
            }

            public void showToast(String msg) {
            }
        });
        idleUntil(() -> user[0] != null);
    }

    /** Idles the main looper until the condition holds (bounded: about ten seconds). */
    public static void idleUntil(Callable<Boolean> condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
                Thread.sleep(50);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** The screen that `from` started last, created and resumed as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Draws the activity's window, at the device's screen size, into target/screens/NAME.png. */
    public static void png(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
