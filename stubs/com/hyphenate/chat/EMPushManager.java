// Stand-in for the Hyphenate IM SDK's EMPushManager: keeps the nickname shown in push notifications.
package com.hyphenate.chat;

public class EMPushManager {
    private final EMClient client;
    private String pushNickname;

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /** Stores the nickname; false when nobody is logged in. */
    public boolean updatePushNickname(String nickname) {
        // The SDK sends the nickname to its server instead of only keeping it here.
        if (client.getCurrentUser() == null) {
            return false;
        }
        pushNickname = nickname;
        return true;
    }
}
