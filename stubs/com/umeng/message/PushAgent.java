// Stand-in for Umeng push's PushAgent: local registration, alias and tags; no push server.
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;

import com.umeng.message.tag.TagManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The device token is the SHA-256 (hex) of the package name and the device's ANDROID_ID, so it is
 * the same for the app on one device. Messages reach the app's UmengMessageService only when
 * something on the device starts it.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * Does nothing in this stub; the Umeng SDK expects this call on each activity start and uses
     * it to count daily active devices for push.
     */
    public void onAppStart() {
    }

    /**
     * The callback runs at once on the calling thread in this stub, while the Umeng SDK answers
     * later, after registering with its push servers.
     */
    public void register(IUmengRegisterCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((context.getPackageName() + ":" + androidId).getBytes(Charset.forName("UTF-8")));
            StringBuilder token = new StringBuilder();
            for (byte b : hash) {
                token.append(String.format("%02x", b));
            }
            callback.onSuccess(token.toString());
        } catch (NoSuchAlgorithmException e) {
            callback.onFailure("-1", e.getMessage());
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /** Makes alias the only alias of its type for this device and calls back at once. */
    public void addExclusiveAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        synchronized (aliases) {
            aliases.put(aliasType, alias);
        }
        if (callback != null) {
            callback.onMessage(true, "alias " + alias + " of type " + aliasType + " set");
        }
    }
}
