// Stand-in for the Easemob demo's GroupDetailsActivity: shows a group's id and how many messages its conversation holds.
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dallevo.wiiwork.mvp.presenter.GroupPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseBaseActivity;

import javax.inject.Inject;

/** The group id comes in the "groupId" extra. */
public class GroupDetailsActivity extends EaseBaseActivity {
    @Inject
    GroupPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupId = getIntent().getStringExtra("groupId");
        EMConversation conversation = groupId == null ? null : EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat, false);
        // The demo shows members and settings; this stub shows only the id and local message
        // count.
        TextView text = new TextView(this);
        text.setText(groupId + "\n" + (conversation != null ? conversation.getAllMessages().size() : 0) + " 条消息");
        setContentView(text);
    }
}
