/*
 * Signs in a new admin and adds one article of each of two types to the server, then builds the
 * assistant screen directly. It checks that the newest message is the new notice and that tapping
 * it loads the notice's URL, then opens the announcements and tutorials lists and checks the title
 * of each one's first entry. Titles take a fresh number from newPhone, so they never match
 * articles added by earlier tests on the shared server.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.dallevo.wiiwork.ui.activity.assistant.UseTutorialsActivity;
import com.dallevo.wiiwork.ui.activity.assistant.WebViewActivity;
import com.dallevo.wiiwork.ui.activity.assistant.WiiAnnouncementActivity;
import com.dallevo.wiiwork.ui.activity.assistant.WiiWorkAssistantActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The help assistant: nothing in the app opens it, so it starts from its manifest declaration. */
public class AssistantTest extends AppHost {

    @Test
    public void announcementsAndTutorials() throws Exception {
        // Leaves the admin's saved login in preferences before the assistant screen is built.
        startAsNewAdmin();
        String notice = "公告 " + newPhone(), tutorial = "教程 " + newPhone();
        // The checks below expect the type 1 article among the announcements and the type 2 one
        // among the tutorials; the WebView under Robolectric only records the URL it was given.
        server.addArticle(1, "", notice, "周五放假", "http://127.0.0.1:1/notice", "", false);
        server.addArticle(2, "入门", tutorial, "如何打卡", "http://127.0.0.1:1/tutorial", "", false);

        WiiWorkAssistantActivity assistant = Robolectric.buildActivity(WiiWorkAssistantActivity.class).setup().get();
        waitFor(() -> !assistant.assistants.isEmpty());
        RecyclerView messages = (RecyclerView) assistant.findViewById(R.id.mRecyclerView);
        // The last index is taken once the first messages arrive; the newest article is expected
        // at the end.
        int last = assistant.assistants.size() - 1;
        waitFor(() -> messages.findViewHolderForAdapterPosition(last) != null);
        assertEquals(notice, assistant.assistants.get(last).getArticles().get(0).getTitle());
        messages.findViewHolderForAdapterPosition(last).itemView.performClick();
        WebViewActivity page = next(assistant, WebViewActivity.class);
        // The shadow WebView records the last URL passed to loadUrl, which must be the tapped
        // notice's link.
        assertEquals("http://127.0.0.1:1/notice", Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        snap(assistant, "assistant");
        snap(page, "assistant_page");

        assistant.findViewById(R.id.btn2).performClick();
        WiiAnnouncementActivity announcements = next(assistant, WiiAnnouncementActivity.class);
        waitFor(() -> !announcements.articles.isEmpty());
        assertEquals(notice, announcements.articles.get(0).getTitle());
        snap(announcements, "assistant_announcements");

        assistant.findViewById(R.id.btn1).performClick();
        UseTutorialsActivity tutorials = next(assistant, UseTutorialsActivity.class);
        // Each list fills from its own request, so the test waits for entries before reading the
        // first title.
        waitFor(() -> !tutorials.articles.isEmpty());
        assertEquals(tutorial, tutorials.articles.get(0).getTitle());
        snap(tutorials, "tutorials");
    }
}
