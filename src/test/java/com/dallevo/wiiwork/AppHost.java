package com.dallevo.wiiwork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.SplashActivity;
import com.jess.arms.utils.DataHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.server.AppRunner;
import standin.server.StandInServer;

/**
 * Runs the app from its start under Robolectric against the stand-in server, and saves what a screen
 * shows as a PNG under target/screens.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHost {
    protected static final StandInServer server = AppRunner.server;
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000) * 1000);

    /** Screens of earlier tests stay registered on the event bus (a static); each test starts with a new bus. */
    @Before
    public void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("sDefault");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Runs the main looper until the condition holds (replies come back on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen that the given one starts, then creates and shows it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent.getComponent());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Posts a form to the server as the app does and answers the reply's text (test setup only). */
    protected static String post(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Registers a new company whose admin has the given phone and password "123456". */
    protected static void registerCompany(String phone, String company) throws Exception {
        post("App/organization/getSmsCode", "phone", phone, "type", "2");
        post("App/organization/entry", "operate", "company_create", "account", phone, "company", company,
                "password", "123456", "sms_code", server.lastCode(phone));
    }

    /** Starts the app with a saved login (as after "remember password"): Splash logs in and opens MainActivity. */
    protected static MainActivity startSignedIn(String phone) {
        DataHelper.SetStringSF(RuntimeEnvironment.getApplication(), "Isfirst", "false");
        DataHelper.SetStringSF(RuntimeEnvironment.getApplication(), "username", phone);
        DataHelper.SetStringSF(RuntimeEnvironment.getApplication(), "password", "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, MainActivity.class);
    }

    /** A new company's admin, signed in from the start. */
    protected static MainActivity startAsNewAdmin() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "Company " + phone);
        return startSignedIn(phone);
    }

    /** Saves what the screen shows to target/screens/NAME.png. */
    protected static void snap(Activity activity, String name) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
