package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditAutographActivity;
import com.dallevo.wiiwork.ui.activity.mine.EditPersonalInformationActivity;
import com.dallevo.wiiwork.ui.activity.mine.PersonalInformationActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Shadows;

/** The Me tab: profile, password, phone, company switch, share, about (J8-J13). */
public class MineTest extends AppHost {
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity meTab(MainActivity main) {
        main.findViewById(R.id.btn_my).performClick();
        idle();
        return main;
    }

    private static void done(android.app.Activity screen) {
        ((TopBarView) screen.findViewById(R.id.title)).mTvRight.performClick();
        idle();
    }

    @Test
    public void editMyNameAndSignature() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "Profile Co");
        MainActivity main = meTab(startSignedIn(phone));
        main.findViewById(R.id.myDitale).performClick();
        PersonalInformationActivity info = next(main, PersonalInformationActivity.class);
        info.findViewById(R.id.name_layout).performClick();
        EditPersonalInformationActivity edit = next(info, EditPersonalInformationActivity.class);
        ((EditText) edit.findViewById(R.id.editText)).setText("Li Lei");
        done(edit);
        backWithResult(edit, info);
        info.findViewById(R.id.autograph_layout).performClick();
        EditAutographActivity sign = next(info, EditAutographActivity.class);
        ((EditText) sign.findViewById(R.id.editText)).setText("Work hard");
        done(sign);
        backWithResult(sign, info);
        waitFor(() -> "Work hard".equals(com.dallevo.wiiwork.util.UserSession.getCurrentEmployee().getAutograph()));
        snap(info, "me-profile-edited");
        info.finish();
        backWithResult(info, main);
        assertEquals("Li Lei", ((TextView) main.findViewById(R.id.name)).getText().toString());


        String login = post("App/organization/entry", "operate", "user_login", "account", phone, "password", "123456");
        assertTrue(login, login.contains("\"name\":\"Li Lei\"") && login.contains("\"autograph\":\"Work hard\""));
    }
}
