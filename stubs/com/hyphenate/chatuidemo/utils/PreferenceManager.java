// Stand-in for the Easemob demo's PreferenceManager: the current IM user's name, nickname and avatar (kept for this process).
package com.hyphenate.chatuidemo.utils;

public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();

    /**
     * The demo saves these in SharedPreferences; this stub keeps them only while the process runs.
     */
    private String currentUsername;
    private String currentUserNick;
    private String currentUserAvatar;

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCurrentUserName(String username) {
        currentUsername = username;
    }

    public synchronized String getCurrentUsername() {
        return currentUsername;
    }

    public synchronized void setCurrentUserNick(String nick) {
        currentUserNick = nick;
    }

    public synchronized String getCurrentUserNick() {
        return currentUserNick;
    }

    public synchronized void setCurrentUserAvatar(String avatar) {
        currentUserAvatar = avatar;
    }

    public synchronized String getCurrentUserAvatar() {
        return currentUserAvatar;
    }
}
