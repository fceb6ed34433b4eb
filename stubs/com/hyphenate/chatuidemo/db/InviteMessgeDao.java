// Stand-in for the Easemob demo's InviteMessgeDao: reads the invitation messages of DemoDBManager.
package com.hyphenate.chatuidemo.db;

import android.content.Context;

public class InviteMessgeDao {
    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context;
    }

    public int getUnreadMessagesCount() {
        return DemoDBManager.getInstance().getUnreadInviteCount(context);
    }
}
