package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import org.robolectric.shadows.ShadowDialog;
import com.google.gson.JsonParser;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.EditText;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.SplashActivity;
import com.dallevo.wiiwork.widget.TopBarView;
import com.jess.arms.utils.DataHelper;

import org.junit.After;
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

    /** The app is already exempt from battery optimisation, so MainActivity opens no system prompt first. */
    @Before
    public void exemptFromBatteryOptimisation() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class))
                .setIgnoringBatteryOptimizations(RuntimeEnvironment.getApplication().getPackageName(), true);
    }

    /** Screens of earlier tests stay registered on the event bus (a static); each test starts with a new bus. */
    @Before
    public void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("sDefault");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The test's last requests are answered before the next test starts (their replies would land on its screens). */
    @After
    public void letRepliesLand() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!server.quietFor(200) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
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

    /** Runs the main looper until the app's requests are answered and their replies handled (screens that reload on open). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 15000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!(server.quietFor(200) && Shadows.shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end);
    }

    /** Waits for the screen that the given one starts (passing over system prompts), then creates and shows it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> {
            Intent started = Shadows.shadowOf(from).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                Shadows.shadowOf(from).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent.getComponent() == null) { // a system screen the app asked for (e.g. battery settings)
            return next(from, type);
        }
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent.getComponent());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a screen that finished back to the screen that started it for a result, as the system does. */
    protected static void backWithResult(Activity from, Activity to) {
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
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
        post("App/organization/entry", "operate", "company_create", "account", phone, "name", "赵敏", "company", company,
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
        registerCompany(phone, "示例科技" + phone);
        return startSignedIn(phone);
    }

    /** Taps the form's camera button; the phone's camera app (registered here) takes a picture, which the screen gets back. */
    protected static void takePhoto(Activity form, com.dallevo.wiiwork.widget.custom.ImageRecyclerview images) throws Exception {
        android.content.Intent capture = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        Shadows.shadowOf(form.getPackageManager()).addResolveInfoForIntent(capture, camera);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(android.net.Uri u) { return null; }
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return android.net.Uri.withAppendedPath(u, "1"); }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
        Shadows.shadowOf(form.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        images.mPicture.performClick();
        waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivityForResult() != null
                && capture.getAction().equals(Shadows.shadowOf(form).peekNextStartedActivityForResult().intent.getAction()));
        android.content.Intent shot = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(images.mCurrentPhotoPath)) { // the camera app writes the picture
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(form).receiveResult(shot, android.app.Activity.RESULT_OK, null);
    }

    /** Taps the apps-grid tile with the given name on the main screen's Apps tab; the tile's screen starts. */
    protected static void openApp(MainActivity main, String name) {
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, name);
    }

    /** Taps the first shown view whose text is the given one (or the nearest parent that takes taps), on the screen or its open dialog. */
    protected static void tapText(Activity activity, String text) {
        waitFor(() -> shown(activity, text) != null);
        View v = shown(activity, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing the text on the screen or in the latest open dialog, or null. */
    protected static View shown(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return v != null || d == null || !d.isShowing() ? v : findText(d.getWindow().getDecorView(), text);
    }

    /** The first shown view under root whose text is the given one, or null. */
    protected static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the item with the given id in the screen's toolbar menu (the toolbar's own menu listener). */
    protected static void tapMenu(Activity activity, int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.widget.Toolbar bar = (android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(id, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result the chooser screen set (setResult) back to the screen that started it, which comes to the front again. */
    protected static void returnResult(Activity from, Activity chooser) {
        Shadows.shadowOf(from).receiveResult(chooser.getIntent(), Shadows.shadowOf(chooser).getResultCode(),
                Shadows.shadowOf(chooser).getResultIntent());
        new android.app.Instrumentation().callActivityOnResume(from);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves what the screen shows to target/screens/NAME.png. */
    protected static void snap(Activity activity, String name) throws Exception {
        snap(activity.getWindow().getDecorView(), name);
    }

    /** A dialog's window, as snap does a screen's. */
    protected static void snap(android.app.Dialog dialog, String name) throws Exception {
        snap(dialog.getWindow().getDecorView(), name);
    }

    protected static void snap(View root, String name) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Signs the account in through the server and answers the reply's field (e.g. "id", "cid"; test setup only). */
    protected static String loginField(String phone, String field) throws Exception {
        return new com.google.gson.JsonParser().parse(post("App/organization/entry", "operate", "user_login",
                "account", phone, "password", "123456")).getAsJsonObject().get(field).getAsString();
    }

    /** A new employee with the given name joins the admin's company and the admin lets them in; answers their phone. */
    protected static String addEmployee(String adminPhone, String name) throws Exception {
        String phone = newPhone();
        post("App/organization/getSmsCode", "phone", phone, "type", "1");
        String cid = loginField(adminPhone, "cid");
        String uid = new com.google.gson.JsonParser().parse(post("App/organization/entry", "operate", "user_join_company",
                "cid", cid, "account", phone, "name", name, "password", "123456", "sms_code", server.lastCode(phone)))
                .getAsJsonObject().getAsJsonObject("data").get("uid").getAsString();
        post("App/organization/entry", "operate", "user_approval", "uid", loginField(adminPhone, "id"), "cid", cid,
                "target_uid", uid, "state", "1");
        return phone;
    }

    /** Scrolls the list row by row until a row shows the text, then taps that row (waits for the rows to arrive). */
    protected static void tapRow(android.widget.ListView list, String text) {
        settle();
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getCount() && row[0] == null; i++) {
                list.setSelection(i);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                row[0] = findText(list, text);
            }
            return row[0] != null;
        });
        int position = list.getPositionForView(row[0]);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the latest TwoButtonDialog's input and presses its confirm button. */
    protected static void confirmDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.content)).setText(text);
        d.findViewById(R.id.confirm).performClick();
    }

    protected static void clickRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * In a department picker listing 销售部 then 技术部: taps both before 销售部's people come, then checks that
     * 技术部's one person shows, and shows again from the cache after a trip back to 部门列表.
     */
    protected static void tapTwoDepartmentsQuickly(Activity picker, String person) {
        ListView people = (ListView) picker.findViewById(R.id.recyclerView);
        View sales = people.getAdapter().getView(0, null, people), techRow = people.getAdapter().getView(1, null, people);
        assertTrue(findText(sales, "销售部") != null && findText(techRow, "技术部") != null);
        sales.performClick();
        techRow.performClick();
        settle();
        assertEquals(1, people.getCount());
        assertTrue(findText(people.getAdapter().getView(0, null, people), person) != null);
        clickRow((RecyclerView) picker.findViewById(R.id.tabs), 0); // back to 部门列表, then 技术部 from the cache
        people.getAdapter().getView(1, null, people).performClick();
        assertEquals(1, people.getCount());
        assertTrue(findText(people.getAdapter().getView(0, null, people), person) != null);
    }

    /** Taps the first shown view under root with the given text (or its nearest parent that takes taps). */
    protected static void press(View root, String text) {
        waitFor(() -> findText(root, text) != null);
        View v = findText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String json(String reply, String field) {
        return new JsonParser().parse(reply).getAsJsonObject().get(field).getAsString();
    }

    /** A new employee joins the admin's company and is let in; answers the employee's uid. */
    protected static String join(String adminPhone, String name) throws Exception {
        String phone = newPhone();
        String admin = post("App/organization/entry", "operate", "user_login", "account", adminPhone, "password", "123456");
        post("App/organization/getSmsCode", "phone", phone, "type", "1");
        String uid = new JsonParser().parse(post("App/organization/entry", "operate", "user_join_company", "cid", json(admin, "cid"),
                "account", phone, "name", name, "password", "123456", "sms_code", server.lastCode(phone)))
                .getAsJsonObject().getAsJsonObject("data").get("uid").getAsString();
        post("App/organization/entry", "operate", "user_approval", "uid", json(admin, "id"), "cid", json(admin, "cid"),
                "target_uid", uid, "state", "1");
        return uid;
    }

    /** Opens an apps-grid tile further down the grid; template tiles open once the templates have come. */
    protected static void openTile(MainActivity main, String name) {
        main.findViewById(R.id.btn_setting).performClick();
        waitFor(() -> main.findViewById(R.id.rv_list) != null);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_list);
        waitFor(() -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            tapText(main, name);
            android.content.Intent started = org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
    }

    /** Taps the row of a ListView on the screen that shows the given text (rows take taps through the list). */
    protected static void tapItem(Activity activity, String text) {
        waitFor(() -> shown(activity, text) != null);
        android.view.View row = shown(activity, text);
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (android.view.View) row.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a tab of the main screen and waits until it shows the given text. */
    protected static void tab(MainActivity main, int id, String text) {
        main.findViewById(id).performClick();
        waitFor(() -> shown(main, text) != null);
    }

    protected static View firstOf(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps a date row and confirms the date picker at its proposed date (today, or the range's start). */
    protected static void pickDate(Activity a, int row) {
        a.findViewById(row).performClick();
        tapText(a, "确定");
    }

    protected static void tapShown(Activity a, int id) {
        waitFor(() -> a.findViewById(id) != null);
        a.findViewById(id).performClick();
    }

    protected static TopBarView bar(Activity a) {
        return (TopBarView) a.findViewById(R.id.title);
    }
}
