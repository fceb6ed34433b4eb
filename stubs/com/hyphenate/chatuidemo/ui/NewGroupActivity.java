// Stand-in for the Easemob demo's NewGroupActivity: names a new group and opens its (local) group chat.
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dallevo.wiiwork.mvp.presenter.GroupPresenter;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseBaseActivity;

import javax.inject.Inject;

public class NewGroupActivity extends EaseBaseActivity {
    @Inject
    GroupPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint("群组名称");
        root.addView(name);
        Button create = new Button(this);
        create.setText("创建");
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupId = name.getText().toString().trim();
                if (TextUtils.isEmpty(groupId)) {
                    return;
                }
                // The demo creates the group on the server through the group manager; this stub
                // creates nothing and uses the typed name as the group id.
                startActivity(new Intent(NewGroupActivity.this, ChatActivity.class)
                        .putExtra(EaseConstant.EXTRA_USER_ID, groupId)
                        .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP));
                finish();
            }
        });
        root.addView(create);
        setContentView(root);
    }
}
