/*
 * Launches the app from SplashActivity on a fresh install and steps through the guide to Login,
 * checking that the first-launch flag is cleared. A second test registers a company and signs in,
 * then visits each tab of MainActivity in turn. It waits for each tab's content to arrive, and it
 * snapshots each screen as it goes.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.dallevo.wiiwork.ui.activity.GuideActivity;
import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.SplashActivity;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The app from its start (stand-in server, SplashActivity under the real Application), with a PNG of each
 * screen it shows under target/screens: the first launch shows the guide, then Login; a later launch logs in by
 * itself with the saved account and MainActivity shows its four tabs with the company's data from the server.
 */
@Config(qualifiers = "+w360dp-h640dp")
public class StartTest extends AppHost {
    @Test
    public void firstLaunchShowsTheGuideThenLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        snap(splash, "splash");
        GuideActivity guide = next(splash, GuideActivity.class);
        snap(guide, "guide");
        // Skipping the guide must store "Isfirst" as "false", so that later launches go past the
        // guide.
        guide.findViewById(R.id.tv_guide_skip).performClick();
        LoginActivity login = next(guide, LoginActivity.class);
        snap(login, "login");
        assertEquals("false", DataHelper.getStringSF(login, "Isfirst"));
    }

    @Test
    public void laterLaunchSignsInAndShowsTheFourTabs() throws Exception {
        String phone = newPhone();
        registerCompany(phone, "启航科技" + phone);
        MainActivity main = startSignedIn(phone);
        // The messages tab has loaded once its text for no pending work appears.
        waitFor(() -> shown(main, "暂无待处理工作") != null);
        snap(main, "main_messages");
        // Each tab call switches tabs and waits for a piece of text that only that tab's data
        // shows.
        tab(main, R.id.btn_address_list, "赵敏");
        snap(main, "main_addressbook");
        tab(main, R.id.btn_setting, "客户");
        snap(main, "main_apps");
        // The header's width must equal the grid's width, so a section header takes a whole row
        // rather than a single cell.
        assertEquals(main.findViewById(R.id.rv_list).getWidth(), shown(main, "销售云").getWidth()); // a section header spans the grid
        tab(main, R.id.btn_my, "启航科技" + phone);
        snap(main, "main_me");
        // The invite code shown must be the code of the Company saved on the device under
        // "CompanyInofo".
        assertNotNull(shown(main, "公司邀请码：" + DataHelper.<com.dallevo.wiiwork.mvp.modle.entity.Company>getDeviceData(main, "CompanyInofo").getCode()));
    }

}
