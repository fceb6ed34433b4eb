// Stand-in for the Hyphenate IM SDK's EMGroupManager: groups live only as local group conversations.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    /** Nothing to load: everything the in-process client knows is already in memory. */
    public void loadAllGroups() {
    }
}
