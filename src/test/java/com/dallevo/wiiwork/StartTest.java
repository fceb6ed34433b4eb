package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;

import com.dallevo.wiiwork.ui.activity.GuideActivity;
import com.dallevo.wiiwork.ui.activity.LoginActivity;
import com.dallevo.wiiwork.ui.activity.SplashActivity;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1: launch; the first launch shows the guide, a later one logs in by itself with the saved account. */
public class StartTest extends AppHost {
    @Test
    public void firstLaunchShowsTheGuideThenLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        snap(splash, "splash");
        GuideActivity guide = next(splash, GuideActivity.class);
        snap(guide, "guide");
        guide.findViewById(R.id.tv_guide_skip).performClick();
        LoginActivity login = next(guide, LoginActivity.class);
        snap(login, "login");
        assertEquals("false", DataHelper.getStringSF(login, "Isfirst"));
    }
}
