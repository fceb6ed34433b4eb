package com.dallevo.wiiwork;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.NotificationActivity;
import com.dallevo.wiiwork.ui.activity.notificationannouncement.PublishNoticeActivity;
import com.dallevo.wiiwork.widget.custom.FileEditText;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J46-J47: notices. */
@Config(qualifiers = "w360dp-h2000dp")
public class NoticeTest extends AppHost {
    /** J47: the admin publishes a notice to everyone; colleagues receive it. */
    @Test
    public void publishNoticeToAll() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "Company " + admin);
        String bo = addEmployee(admin, "Bo");
        MainActivity main = startSignedIn(admin);
        main.findViewById(R.id.btn_setting).performClick();
        tapText(main, "通知公告");
        NotificationActivity notices = next(main, NotificationActivity.class);
        tapText(notices, "添加");
        PublishNoticeActivity publish = next(notices, PublishNoticeActivity.class);
        ((EditText) publish.findViewById(R.id.notice_title)).setText("放假通知");
        ((FileEditText) publish.findViewById(R.id.fileedittext)).content.setText("周五放假");
        publish.findViewById(R.id.IS_ALL_switch_btn).performClick();
        tapText(publish, "发送");
        waitFor(publish::isFinishing);
        String received = post("App/Notice/entry", "operate", "list_notice", "uid", loginField(bo, "id"));
        assertTrue(received, received.contains("放假通知"));
    }
}
