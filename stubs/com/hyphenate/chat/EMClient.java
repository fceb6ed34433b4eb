// Stand-in for the Hyphenate IM SDK's EMClient: an in-process IM client with no server (login succeeds locally).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMMultiDeviceListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * login accepts any non-empty user name and password and calls back at once on the calling thread.
 * Messages go between the accounts that log in within this process (see EMChatManager). With a
 * single device, client and multi-device events never occur; their listeners are only kept.
 */
public class EMClient {
    static final int ERROR_INVALID_USER_NAME = 101;
    static final int ERROR_NOT_LOGGED_IN = 201;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager(this);
    private final List<EMClientListener> clientListeners = new CopyOnWriteArrayList<>();
    private final List<EMMultiDeviceListener> multiDeviceListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(ERROR_INVALID_USER_NAME, "user name or password is empty");
            return;
        }
        // A login while another user is logged in replaces that user without error, where the SDK
        // rejects a second login as already logged in.
        currentUser = username;
        callback.onSuccess();
        chatManager.deliverPending(username);
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        // Clears the user at once, with no server call, and calls back before returning, where the
        // SDK logs out in the background.
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** True while a user is logged in (the login is kept only for this process). */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Same as pushManager().updatePushNickname. */
    public boolean updateCurrentUserNick(String nickname) {
        return pushManager.updatePushNickname(nickname);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void addClientListener(EMClientListener listener) {
        clientListeners.add(listener);
    }

    public void addMultiDeviceListener(EMMultiDeviceListener listener) {
        multiDeviceListeners.add(listener);
    }
}
