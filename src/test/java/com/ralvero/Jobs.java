package com.ralvero;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.ralvero.bean.User;
import com.ralvero.model.LoginModel;
import com.ralvero.model.UserModel;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.SignUtil;
import com.ralvero.view.ILoginView;
import com.ralvero.view.IUserInfoView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests and the start class share: the replacement server, waiting for the main
 * looper to handle the server's answers, following started screens, and pictures of screens;
 * calls to the server over HTTP, its log, fresh users, and the texts screens show.
 */
public class Jobs {
    /**
     * Added to the microsecond clock so that two calls within the same microsecond still give
     * different phones.
     */
    private static int phones;
    private static Application testApplication;

    /**
     * Called at the start of each sign-in and registration, so the server is started by every test
     * that signs in or registers.
     */
    public static void server() {
        backend.ApiServer.start();
        if (RuntimeEnvironment.getApplication() != testApplication) {
            // a new test: the screens of earlier tests, never destroyed, leave the event bus, where
            // they would still answer this test's events, each with requests of its own
            testApplication = RuntimeEnvironment.getApplication();
            try {
                // A private EventBus field is read by reflection because EventBus offers no list
                // of its subscribers. The keys are copied first, since unregistering removes them
                // from this same map.
                Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
                subscribers.setAccessible(true);
                for (Object screen : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                    EventBus.getDefault().unregister(screen);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs a seed user in through the app's own login and user-info calls, as the login screen
     * does: the token and the user are stored on the device.
     */
    public static void signIn(final String phone) {
        server();
        // These are one-element arrays because the callbacks can only write to effectively final
        // variables. The answers reach the callbacks through the main looper, so they are waited
        // for below.
        final String[] code = new String[1];
        new LoginModel().login(RuntimeEnvironment.getApplication(), phone, "123456", new ILoginView() {
            public void login(String c, String msg) {
                code[0] = c;
            }

            public void showToast(String msg) {
            }
        });
        idleUntil(() -> code[0] != null);
        // The code "0" is success; any other code fails here, before the user-info call is made.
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
        // 200 rounds of 50 ms is the ten-second bound. Each round idles the looper before
        // checking, so callbacks already posted run first. Whatever the condition throws becomes
        // an AssertionError.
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

    /**
     * Sends the request while the server holds its answers past a one-second client timeout, so
     * the request fails, and lets the main looper handle the failure.
     */
    public static void timedOut(Runnable request) throws InterruptedException {
        AsyncHttpClient client = HttpUtil.getClient(RuntimeEnvironment.getApplication());
        client.setTimeout(1000);
        try {
            // The request is sent and its answer waited for while the lock is held. The 2500 ms is
            // well past the 1000 ms timeout, so the client gives up before the server answers.
            synchronized (backend.Store.db) {
                request.run();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(2500);
            }
            // After the lock is released, about half a second of idling lets the main looper
            // handle the failure callback.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } finally {
            // This runs even when the request throws, so later requests are not held to one
            // second.
            client.setTimeout(AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
        }
    }

    /** The screen that `from` started last, created and resumed as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the screen, as the system would.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Draws the activity's window, at the device's screen size, into target/screens/NAME.png. */
    public static void png(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // The window is measured and laid out by hand at the display size, so the bitmap below
        // gets a drawn window of that size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 does not change the picture.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The text of the TextView `id` under `root`. */
    public static String text(View root, int id) {
        // A missing id, or a view that is not a TextView, throws here rather than returning null.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView `id` on the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---- the replacement server, over HTTP and through its log ----

    /** The token of the user signed in on the device (null when nobody is). */
    public static String token() {
        return GApplication.getInstance().getAuthConfig().getToken();
    }

    /** The body of one HTTP request, sent with the token and the JSON body where they are not null. */
    public static byte[] http(String method, String url, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                // setDoOutput must come before the output stream is asked for. The body is always
                // UTF-8.
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // For a status of 400 or more, getInputStream throws, so a failed request becomes an
            // AssertionError. Use status() when an error status is expected.
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The HTTP status of a GET of the URL with the token. */
    public static int status(String url, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        // Unlike http(), this returns 4xx and 5xx codes instead of throwing.
        return c.getResponseCode();
    }

    /** One call to the server's API: its whole answer (code, msg, data). */
    public static JsonObject call(String method, String path, String token, String body) {
        byte[] answer = http(method, "http://api.example:8085/" + path, token, body);
        return new JsonParser().parse(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The data of a call that must succeed (code "0"). */
    public static JsonElement api(String method, String path, String token, String body) {
        JsonObject answer = call(method, path, token, body);
        // The whole answer is the failure message, so a failing code shows the server's msg.
        assertEquals(answer.toString(), "0", answer.get("code").getAsString());
        return answer.get("data");
    }

    /** The data of a call, as the user signed in on the device, that must succeed. */
    public static JsonElement api(String method, String path, String body) {
        return api(method, path, token(), body);
    }

    /** The server's log, target/backend.log: its requests, and each SMS, report and feedback. */
    public static String log() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/backend.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // While there is no log, it reads as empty: no lines, no SMS codes.
            return "";
        }
    }

    /** How many lines of the server's log hold the part. */
    public static int logCount(String part) {
        int n = 0;
        for (String line : log().split("\n")) if (line.contains(part)) n++;
        return n;
    }

    /** The SMS codes the server sent to the phone, oldest first (its log stands in for the SMS gateway). */
    public static List<String> smsCodes(String phone) {
        List<String> codes = new ArrayList<>();
        // Matching lines look like "SMS <phone> <code> …", so the third word is the code.
        for (String line : log().split("\n")) if (line.startsWith("SMS " + phone + " ")) codes.add(line.split(" ")[2]);
        return codes;
    }

    /** The last SMS code sent to the phone, or null. */
    public static String smsCode(String phone) {
        List<String> codes = smsCodes(phone);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /** A phone number that no user has yet. */
    public static String freshPhone() {
        // For example, nanoTime/1000 = 1234567890123 with phones = 0 gives 1234567890123 %
        // 100000000 = 67890123, and so "13967890123". The modulus keeps it to eight digits after
        // 139.
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
    }

    /** Registers the phone (password 123456, city 广东省 深圳市) with the SMS code the server sent: the new user's token. */
    public static String register(String phone) {
        server();
        // The send must be answered before the code is read from the log.
        api("POST", "smsSend/" + phone + "/REGISTER", null, null);
        // The password is encrypted with SignUtil.Encrypt, as it is when signing in. The phone
        // goes into the JSON unescaped, so it must be digits only.
        return api("POST", "register", null, "{\"userName\":\"" + phone + "\",\"password\":\"" + SignUtil.Encrypt("123456", 20181101)
                + "\",\"code\":\"" + smsCode(phone) + "\",\"city\":\"广东省 深圳市\"}").getAsString();
    }

    /** Registers a fresh user and signs them in on the device: their phone number. */
    public static String signInFresh() {
        String phone = freshPhone();
        register(phone);
        signIn(phone);
        return phone;
    }

    /** The token the server gives the phone's user on logging in with password 123456. */
    public static String loginToken(String phone) {
        return api("POST", "login", null, "{\"userName\":\"" + phone + "\",\"password\":\""
                + SignUtil.Encrypt("123456", 20181101) + "\"}").getAsString();
    }

    /** An approved ad copy of the token's user (one seed picture): its id. */
    public static String adCopy(String token, String linkType, String link, String desp) {
        // desp is used as both the title and the description. None of the arguments are escaped,
        // so they must not hold quotes or backslashes.
        return api("POST", "ads/addAds", token, "{\"title\":\"" + desp + "\",\"desp\":\"" + desp + "\",\"linkType\":\""
                + linkType + "\",\"link\":\"" + link + "\",\"res\":\"/seed/ad2003.png\",\"video\":\"\"}").getAsString();
    }

    /** An online red packet of the ad copy, paid from the token's user's balance and so published: its id. */
    public static String publish(String token, String adsId, String amount, String parts) {
        // Amount and parts are sent as strings.
        return api("POST", "redpacketInfo/createRedPacket", token, "{\"adsId\":\"" + adsId + "\",\"amount\":\"" + amount
                + "\",\"quantity\":\"" + parts + "\",\"redpacketType\":\"2\",\"payType\":\"3\"}").getAsString();
    }
}
