// Stand-in for the Easemob demo's GroupsActivity: lists the logged-in user's group conversations and opens their chats.
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends EaseBaseActivity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("暂无群组");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(GroupsActivity.this, ChatActivity.class)
                        .putExtra(EaseConstant.EXTRA_USER_ID, adapter.getItem(position))
                        .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP));
            }
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<String> groups = new ArrayList<>();
        // The demo lists the groups the user has joined, from the SDK's group manager; this stub
        // lists only group conversations on the device, so a joined group without local messages
        // is missing.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                groups.add(conversation.conversationId());
            }
        }
        adapter.clear();
        adapter.addAll(groups);
    }
}
