// Stand-in for the EaseUI kit's EaseUserUtils: looks up the IM users known on this device.
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

public class EaseUserUtils {
    private static final Map<String, EaseUser> users = new HashMap<>();

    /** A saved user, else a new one for a user with a local conversation, else null. */
    public static synchronized EaseUser getUserInfo(String username) {
        // The kit asks EaseUI's profile provider; this stub uses its map and local conversations.
        EaseUser user = users.get(username);
        if (user == null && username != null && EMClient.getInstance().chatManager().getAllConversations().containsKey(username)) {
            user = new EaseUser(username);
        }
        return user;
    }

    /** Keeps the user's details for later look-ups. */
    public static synchronized void saveUser(EaseUser user) {
        users.put(user.getUsername(), user);
    }
}
