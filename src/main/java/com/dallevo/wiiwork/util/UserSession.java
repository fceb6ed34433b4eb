/*
 * Static helpers around the logged-in employee and company held by MyApplication. They cover
 * permission checks against the access list stored under "Permissions", dialogs for refused
 * permissions and server messages, and sort models with a pinyin letter. Further helpers handle
 * dates, text spans, keyboard and Wi-Fi access, stored push messages, video thumbnails, merging
 * upload replies into photo lists, and a blurred popup background. The class keeps no state of its
 * own: per-user data is read from MyApplication or device storage on each call, so results follow
 * a login or logout at once.
 */
package com.dallevo.wiiwork.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallevo.wiiwork.dao.UmengMessageDao;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.mvp.modle.entity.UmengMessage;
import com.jess.arms.utils.DataHelper;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.MyApplication;

/**
 * The logged-in employee and company, their permissions, and the small helpers the screens share:
 * unwrapping a reply handed on as Object, permission prompts, sort models, dates and media.
 */
public class UserSession {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since SUNDAY is 1: a Sunday gives index 0.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private UserSession() {
    }

    /** The employee who is logged in, or null before login. */
    public static Employee getCurrentEmployee() {
        return MyApplication.getInstance().getAccount();
    }

    /** The company the logged-in employee works in, or null before login. */
    public static Company getCurrentCompany() {
        return MyApplication.getInstance().getCompany();
    }

    /**
     * A presenter hands the reply's data on as Object; the screen takes it back with the type it
     * expects. Null stays null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseResponse(Object data) {
        // The cast is unchecked because of erasure, so a wrong T does not fail here but as a
        // ClassCastException where the caller assigns or uses the value.
        return (T) data;
    }

    /** True when the stored access list of the logged-in employee holds the permission auth. */
    @SuppressWarnings("unchecked")
    public static boolean hasPermission(String auth) {
        // Read anew from device storage on every call, so a change to the stored list takes effect
        // at once.
        List<AccessInfo> permissions = (List<AccessInfo>) DataHelper.getDeviceData(MyApplication.getContext(), "Permissions");
        // No stored list or a null auth means no permission.
        if (permissions == null || auth == null) {
            return false;
        }
        for (AccessInfo info : permissions) {
            if (auth.equals(info.getAuth())) {
                return true;
            }
        }
        return false;
    }

    /** Tells that the permission for what was refused and offers the app's system settings. */
    public static void showPermissionDeniedDialog(final Context context, String what) {
        // The dialog needs a context with a window, usually an activity; only the positive button
        // acts, the negative one just closes.
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("缺少" + what + "权限，无法使用该功能。请在设置-应用-权限中开启。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI with this app's name makes the settings screen open this
                        // app's own detail page, where its permissions are switched.
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        // NEW_TASK lets the settings screen start even when context is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shows a server message that needs to be read (code "400") in a dialog. */
    public static void showMessage(Activity activity, String message) {
        // A null or finishing activity gets no dialog, since a closing window cannot show one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /** Registers the screen's start with the push service, as every entry screen does. */
    public static void onActivityStart(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    /** The key push tags and chat accounts use for one employee: cid_uid. */
    public static String buildUserKey(String cid, String uid) {
        // Example: cid "12" and uid "345" give "12_345"; a null part is written as "null".
        return cid + "_" + uid;
    }

    /** True when the employee uid, or one of the followers, is the logged-in employee. */
    public static boolean isMyCustomer(String uid, List<Employee> followers) {
        Employee current = getCurrentEmployee();
        // Without a logged-in employee or uid, nobody counts as mine.
        if (current == null || current.getUid() == null) {
            return false;
        }
        if (current.getUid().equals(uid)) {
            return true;
        }
        // A null follower list is treated as empty; followers are matched on uid only.
        if (followers != null) {
            for (Employee follower : followers) {
                if (current.getUid().equals(follower.getUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when a title occurs more than once. */
    public static boolean hasDuplicates(List<String> titles) {
        // Set.add returns false for a text already seen, so the loop stops at the first repeat;
        // two nulls also count as a repeat, and an empty list gives false.
        Set<String> seen = new HashSet<>();
        for (String title : titles) {
            if (!seen.add(title)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMobileNumber(String phone) {
        // Eleven digits, the first 1 and the second 3 to 9: "13812345678" passes, while
        // "12812345678" and "+8613812345678" do not.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Wraps each employee with its name and sort letter, keeping the given order; a null list
     * gives an empty list. Sorting is left to a comparator such as PinyinComparator, which reads
     * the letters set here.
     */
    public static List<SortModel<Employee>> buildEmployeeSortModels(List<Employee> employees) {
        List<SortModel<Employee>> models = new ArrayList<>();
        if (employees == null) {
            return models;
        }
        for (Employee employee : employees) {
            SortModel<Employee> model = new SortModel<>();
            model.setName(employee.getName());
            model.setModel(employee);
            model.setSortLetters(sortLetter(employee.getName()));
            models.add(model);
        }
        return models;
    }

    /**
     * Same wrapping as for employees, applied to leave persons.
     */
    public static List<SortModel<LeavePerson>> buildLeavePersonSortModels(List<LeavePerson> persons) {
        List<SortModel<LeavePerson>> models = new ArrayList<>();
        if (persons == null) {
            return models;
        }
        for (LeavePerson person : persons) {
            SortModel<LeavePerson> model = new SortModel<>();
            model.setName(person.getName());
            model.setModel(person);
            model.setSortLetters(sortLetter(person.getName()));
            models.add(model);
        }
        return models;
    }

    /** "A".."Z" from the pinyin of the name's first character, "#" for anything else. */
    private static String sortLetter(String name) {
        // Empty or null names go to the "#" group.
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String pinyin = CharacterParser.getInstance().convert(name);
        // Only the first character of the converted text decides: a result starting with "z" gives
        // "Z", and an empty result gives "#".
        String first = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
        // Anything that is not A to Z after upper-casing, such as a digit, also lands in "#".
        return first.matches("[A-Z]") ? first : "#";
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the screen density and the cast drops the fraction: at
        // density 1.5, 10 dp gives 15 and 3 dp gives 4 (from 4.5).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The date in pattern; throws ParseException when it does not parse. */
    public static Date parseDate(String text, String pattern) throws ParseException {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads;
        // Locale.CHINA fixes how month and day names in the pattern are read.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    /** The date in pattern, or null when it does not parse. */
    public static Date parseDateOrNull(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Milliseconds of the date in pattern, 0 when it does not parse. */
    public static long parseDateToMillis(String text, String pattern) {
        Date date = parseDateOrNull(text, pattern);
        // 0 stands for both null and unparsable text, and it is the same number as the epoch
        // itself.
        return date == null ? 0 : date.getTime();
    }

    /** Now as {year, month, day, weekday (一..日), HH, mm, ss}. */
    public static String[] getNowDateParts() {
        // Calendar.MONTH counts from 0, hence the +1. The time fields are padded to two digits, so
        // 9:05:07 gives "09", "05", "07", while month and day are not padded.
        Calendar c = Calendar.getInstance();
        return new String[]{
                String.valueOf(c.get(Calendar.YEAR)),
                String.valueOf(c.get(Calendar.MONTH) + 1),
                String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
                WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1],
                String.format(Locale.CHINA, "%02d", c.get(Calendar.HOUR_OF_DAY)),
                String.format(Locale.CHINA, "%02d", c.get(Calendar.MINUTE)),
                String.format(Locale.CHINA, "%02d", c.get(Calendar.SECOND))};
    }

    /** Marks every occurrence of same in text red. */
    public static CharSequence highlight(Context context, String text, String same) {
        // Null text gives an empty plain string, not a span.
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        // An empty search text must return here: indexOf("") matches at every position and the
        // loop below would never advance.
        if (TextUtils.isEmpty(same)) {
            return span;
        }
        int from = text.indexOf(same);
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.RED), from, from + same.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the whole match, so matches never overlap: in "aaa", "aa"
            // is marked only from 0 to 2.
            from = text.indexOf(same, from + same.length());
        }
        return span;
    }

    /** text with [start, end) in the color resource. */
    public static CharSequence colorSpan(int colorRes, String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        // The color resource is resolved against the application context, not a screen's.
        int color = ContextCompat.getColor(MyApplication.getContext(), colorRes);
        // The range is clamped to the text: for a text of length 5, start -2 and end 10 color 0 to
        // 5. A start past the clamped end is still rejected by setSpan.
        span.setSpan(new ForegroundColorSpan(color), Math.max(0, start), Math.min(text.length(), end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Comments are sent as \\uXXXX escapes; this turns them back into text. */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        // Matches a backslash, the letter u and four hex digits. Each match is replaced by the one
        // char with that code, so backslash-u 0041 becomes "A", and an escaped surrogate pair
        // rebuilds one emoji.
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // quoteReplacement is needed because the decoded char may be "$" or a backslash, which
            // appendReplacement would otherwise read as a group reference or an escape.
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        // Text after the last escape is copied unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard's state: called while the keyboard is showing, it
            // hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token ties the request to its window; a view not attached to a
            // window has no token and nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static WifiInfo getWifiInfo(Context context) {
        // The manager is obtained from the application context so it keeps no reference to a
        // screen; a missing service gives null.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    public static String toBssid(WifiInfo info) {
        // The BSSID names the access point the device is connected to; null info gives null.
        return info == null ? null : info.getBSSID();
    }

    /** Push messages stored for the employee uid, newest first. */
    public static List<UmengMessage> getUmengMessages(String uid) {
        // Filters the stored messages by uid and orders them by received time, newest first; each
        // call runs a fresh query on the app's DAO session.
        return MyApplication.getInstance().getDaoSession().getUmengMessageDao().queryBuilder()
                .where(UmengMessageDao.Properties.Uid.eq(uid))
                .orderDesc(UmengMessageDao.Properties.Receivedtime)
                .list();
    }

    /** A frame of the remote video, scaled to width x height. */
    public static Bitmap getVideoThumbnail(String url, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // The headers map selects the overload meant for network addresses; an empty map sends
            // no extra headers.
            retriever.setDataSource(url, new HashMap<String, String>());
            // Without a time, the retriever picks a representative frame; if the URL cannot be
            // read, the failure is logged and bitmap stays null.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released on every path, even after a failure.
                retriever.release();
            } catch (Exception ignored) { // release() declares IOException on newer platforms
            }
        }
        if (bitmap != null) {
            // extractThumbnail scales and center-crops to exactly width x height;
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame so only the thumbnail stays in
            // memory.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /** Writes a thumbnail of the local video to the cache folder and returns its path (null if none). */
    public static String saveVideoThumbnail(String videoPath) {
        if (videoPath == null) {
            return null;
        }
        // MINI_KIND asks for the small thumbnail; the result is null when the file cannot be read
        // as video.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // The name carries the current milliseconds, so files from calls made in different
        // milliseconds never overwrite each other in the cache folder.
        File file = new File(MyApplication.getContext().getCacheDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Written as JPEG at quality 90; the stream is closed in finally before the returned
            // path reaches the caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Gives the photo entries that are still local the names the server returned for them, in
     * order, so the form sends the uploaded names; names left over are added as images.
     */
    public static void mergeMediaItems(List<PhotoInfo> photos, ResponVideoImage reply) {
        // Nothing happens without photos, a reply, or its image list.
        if (photos == null || reply == null || reply.getImages() == null) {
            return;
        }
        List<?> names = reply.getImages();
        int next = 0;
        // Entries already on the server are skipped and use no name; local ones take the next name
        // and become remote. Example: photos [remote, local, local] with names [a] turn the first
        // local into a and leave the second local.
        for (PhotoInfo photo : photos) {
            if (next >= names.size()) {
                break;
            }
            if (photo.isLocal) {
                // String.valueOf turns each name into text, and a null name into "null".
                photo.url = String.valueOf(names.get(next++));
                photo.isLocal = false;
            }
        }
        // Names beyond the local entries are appended as new remote images: two local photos with
        // names [a, b, c] add one image, c. The photos list must accept add.
        for (; next < names.size(); next++) {
            PhotoInfo info = new PhotoInfo();
            info.url = String.valueOf(names.get(next));
            info.isVideo = false;
            info.isLocal = false;
            photos.add(info);
        }
    }

    /** A blurred copy of the screen, used behind popups. */
    public static Bitmap getBackgroundBitmap(Activity activity) {
        // Draws the window's decor view into a bitmap one eighth its size and box-blurs it; the
        // result stays small and is meant to be stretched.
        View decor = activity.getWindow().getDecorView();
        // A 1080 x 1920 window gives 135 x 240. A window not yet laid out has size 0, and max
        // keeps the bitmap at least 1 x 1.
        int width = Math.max(1, decor.getWidth() / 8);
        int height = Math.max(1, decor.getHeight() / 8);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(small);
        // Scaling the canvas by 1/8 makes the full-size view fit the small bitmap.
        canvas.scale(1f / 8, 1f / 8);
        decor.draw(canvas);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Blurred values go into a separate array, so every average reads unblurred pixels.
        int[] out = new int[pixels.length];
        // A radius of 2 averages a 5 x 5 block around each pixel.
        int radius = 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        // Neighbors outside the bitmap are clamped to the edge, so n is always 25
                        // and edge pixels weigh more in border averages.
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        int c = pixels[py * width + px];
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                        n++;
                    }
                }
                // Alpha 0xcc leaves the blurred copy slightly see-through; the source alpha is
                // dropped.
                out[y * width + x] = Color.argb(0xcc, r / n, g / n, b / n);
            }
        }
        small.setPixels(out, 0, width, 0, 0, width, height);
        return small;
    }

    /** Lets the popup content rise from below and fade in. */
    public static void startContentAnimation(View view) {
        view.setAlpha(0f);
        // The view starts transparent, a quarter of the screen height below its place (480 px on a
        // 1920 px screen); animate() brings both back over 300 ms.
        view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels / 4f);
        view.animate().alpha(1f).translationY(0f).setDuration(300).start();
    }
}
