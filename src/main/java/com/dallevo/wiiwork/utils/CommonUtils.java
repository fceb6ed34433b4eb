/*
 * Static helpers for screens on the xUtils stack: dates in the device locale, optional JSON
 * fields, image loading, permission checks, a toast that explains request failures, and hex
 * escaping of text and back. It also builds sort models for employee lists and does a few package
 * and phone checks. Only daoConfig is shared state; every other method works from its arguments,
 * MyApplication or device storage. string2Unicode and unicode2String form a pair: what one writes,
 * the other reads back.
 */
package com.dallevo.wiiwork.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.activity.CharacterParser;
import com.dallevo.wiiwork.bean.AccessInfo;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.jess.arms.utils.DataHelper;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers shared by the earlier version's screens: dates, JSON fields, images, permissions, the
 * local database and request errors.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * Indexed by DAY_OF_WEEK minus one, Sunday being 1.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /** The earlier version's local database (tables Article, Module, Rule). */
    public static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("wiiwork.db")
            .setDbVersion(1)
            .setAllowTransaction(true);

    /** Formats a time in milliseconds with the given pattern. */
    public static String long2date(long millis, String pattern) {
        // The device locale and time zone apply, so month or weekday names in the pattern follow
        // the device language, unlike UserSession, which fixes Locale.CHINA.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Parses text written with the given pattern; null when it does not match. */
    public static Date formatTimeStr(String text, String pattern) {
        try {
            // A fresh formatter on each call shares no state between threads; a mismatch is logged
            // under TAG and gives null.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            Log.e(TAG, "formatTimeStr", e);
            return null;
        }
    }

    /** Today as {year, month, day, day of week}, the day of week as 日, 一 … 六. */
    public static String[] getTime() {
        Calendar c = Calendar.getInstance();
        // Month is Calendar.MONTH plus one because that field starts at 0; nothing is zero-padded.
        return new String[]{
                String.valueOf(c.get(Calendar.YEAR)),
                String.valueOf(c.get(Calendar.MONTH) + 1),
                String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
                WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1]};
    }

    /** The int under key, or 0 when the key is missing or not a number. */
    public static int jsonParserInt(JSONObject json, String key) {
        // optInt also accepts numbers stored as text and drops fractions: "12" gives 12, 3.7 gives
        // 3, and "abc" gives 0.
        return json.optInt(key, 0);
    }

    /** The text under key, or "" when the key is missing. */
    public static String jsonParserString(JSONObject json, String key) {
        // optString writes any non-text value as text, so 5 gives "5" and a JSON null gives
        // "null"; only a missing key gives "".
        return json.optString(key, "");
    }

    /** Loads url into view; circular crops it to a circle. */
    public static void showImage(ImageView view, String url, boolean circular) {
        // Crops to fill the view with CENTER_CROP; no loading or failure drawable is set here.
        ImageOptions options = new ImageOptions.Builder()
                .setCircular(circular)
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        // bind starts the load and returns; the image appears in the view once it has loaded.
        x.image().bind(view, url, options);
    }

    /** Loads url into view, showing failure while loading and when it fails. */
    public static void showImage(ImageView view, String url, int failure, boolean circular, ImageView.ScaleType scaleType) {
        ImageOptions options = new ImageOptions.Builder()
                .setFailureDrawableId(failure)
                .setLoadingDrawableId(failure)
                .setCircular(circular)
                .setCrop(true)
                .setImageScaleType(scaleType)
                .build();
        x.image().bind(view, url, options);
    }

    /** True when the signed-in employee holds the permission with this auth code. */
    public static boolean GetJurisdiction(String auth) {
        // The app's in-memory list decides alone whenever it exists, even when empty; the saved
        // list is read only when it is null.
        List<AccessInfo> jurisdiction = MyApplication.getInstance().getJurisdiction();
        if (jurisdiction != null) {
            for (AccessInfo info : jurisdiction) {
                // A null auth never matches.
                if (auth != null && auth.equals(info.getAuth())) {
                    return true;
                }
            }
            return false;
        }
        // otherwise the list the live login screens saved
        List<com.dallevo.wiiwork.mvp.modle.entity.AccessInfo> saved = MyApplication.applicationContext == null ? null
                : DataHelper.<List<com.dallevo.wiiwork.mvp.modle.entity.AccessInfo>>getDeviceData(MyApplication.applicationContext, "Permissions");
        // This saved list is the one UserSession.hasPermission reads under the same key
        // "Permissions"; without an application context it is not read and the answer is false.
        if (saved != null) {
            for (com.dallevo.wiiwork.mvp.modle.entity.AccessInfo info : saved) {
                if (auth != null && auth.equals(info.getAuth())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Tells the user why a request failed. */
    public static void onRequestErrorOperation(Throwable ex) {
        // The error is logged first, then one toast is shown; ex may be null.
        Log.e(TAG, "ERROR", ex);
        String text;
        if (ex == null) {
            text = "连接服务器失败，请稍后再试！";
        } else if (ex instanceof SocketTimeoutException) {
            text = "连接超时！";
        } else if (ex instanceof ConnectException) {
            text = "连接失败！";
        } else if (ex instanceof HttpException) {
            // Only 404 is named in the text; other HTTP codes share one message.
            text = ((HttpException) ex).getCode() == 404 ? "连接服务器异常(404)" : "连接服务器异常！";
        } else if (ex instanceof IOException) {
            text = "请求服务器异常！请稍后再试";
        } else {
            text = "连接失败,请稍后再试！";
        }
        // x.app() is the application context, so the toast needs no screen.
        Toast.makeText(x.app(), text, Toast.LENGTH_LONG).show();
    }

    /** Writes every character as \\uXXXX, so emoji and Chinese survive the server. */
    public static String string2Unicode(String text) {
        StringBuilder sb = new StringBuilder();
        // Works per UTF-16 char with four lowercase hex digits: "A" becomes backslash-u 0041 (six
        // characters), and an emoji becomes two such escapes.
        for (int i = 0; i < text.length(); i++) {
            sb.append(String.format("\\u%04x", (int) text.charAt(i)));
        }
        return sb.toString();
    }

    /** Reads text written by string2Unicode back; other text is returned as it is. */
    public static String unicode2String(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            // An escape needs the backslash, the u and four more characters; a shorter tail is
            // copied as it is.
            if (text.startsWith("\\u", i) && i + 6 <= text.length()) {
                try {
                    // A valid escape adds one char and skips all six characters; invalid hex falls
                    // through, so the characters are kept one at a time.
                    sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                    // not an escape: keep the characters
                }
            }
            sb.append(text.charAt(i));
            i++;
        }
        return sb.toString();
    }

    /** Wraps the employees for the alphabetic list: name and the first letter of its pinyin, # for others. */
    public static List<SortModel<Employee>> filledData(List<Employee> employees) {
        List<SortModel<Employee>> list = new ArrayList<>();
        // The list must not be null; each employee keeps its place in the order.
        for (Employee employee : employees) {
            SortModel<Employee> sortModel = new SortModel<>();
            sortModel.setName(employee.getName());
            sortModel.setModel(employee);
            // getSelling gives the name's pinyin, and its upper-cased first letter is the group;
            // anything outside A to Z, or an empty result, becomes "#".
            String pinyin = CharacterParser.getInstance().getSelling(employee.getName());
            String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
            sortModel.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            list.add(sortModel);
        }
        return list;
    }

    /** True for a mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String phone) {
        // Same rule as UserSession.isMobileNumber: 11 digits, with 1 and then 3 to 9 as the first
        // two.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static int getVersionCode(Context context) {
        try {
            // Reads the versionCode of this app's own package; 0 if the lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getVersionCode", e);
            return 0;
        }
    }

    /**
     * Asks for a chat group with the given members (account_cid). The chat service here is a
     * stand-in without groups, so the request is only logged.
     */
    public static void CreatGroup(Context context, String groupName, String desc, boolean isPublic,
                                  boolean allowInvites, String[] members) {
        // Only writes the group name, description and member count to the debug log; context,
        // isPublic and allowInvites are not read, and members must not be null.
        Log.d(TAG, "CreatGroup " + groupName + " (" + desc + "), " + members.length + " members");
    }
}
