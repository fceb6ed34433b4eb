/*
 * Robolectric tests that drive the CRM follow-up screens from the main activity against the
 * backend reached through the crm and post helpers of CrmHost. Each test starts with a fresh
 * signed-in admin and seeds customers and follow-ups remotely through crm. It then opens the
 * follow-up list with openFollows and works through the add, search, detail and analysis screens.
 * Because screens load asynchronously, it waits on visible text or state with waitFor before
 * asserting or taking a snap. The photo and video tests share a fake media provider registered by
 * mediaStore, and it must be in place before the picker or recorder queries it.
 */
package com.dallevo.wiiwork;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomFollowDetailsActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SelectCustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivity;

import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/** CRM follow-ups. */
public class FollowTest extends CrmHost {

    /**
     * Both tests and helpers reach the follow-up list only through this app tile on the main
     * screen, so every flow below starts from the returned CustomerFollowActivity.
     */
    private static CustomerFollowActivity openFollows(MainActivity main) {
        openApp(main, "客户跟进");
        return screen(main, CustomerFollowActivity.class);
    }

    /** A remote follow-up on a new customer with the given name, written as the signed-in user. */
    private static void followUp(String customer, String content) throws Exception {
        // Creates the customer first, because the follow-up must name an existing customer id.
        crm("operate", "updateCustomer", "customer", customer);
        // The leading greedy (?s).* makes the capture take the last "id":"digits" in the response,
        // which is the only customer of a fresh admin; if nothing matches, replaceAll returns the
        // whole response unchanged.
        String id = crm("operate", "getCustomerList", "find_type", "my").replaceAll("(?s).*\"id\":\"(\\d+)\".*", "$1");
        // Writes the follow-up as the signed-in user, so it appears under the "my" list that the
        // tests open.
        crm("operate", "updateCustomerFollow", "type", "1", "cus_id", id, "content", content);
    }

    /** A remote follow-up on a chosen customer is saved and shows in my follow-ups; searching by the customer's name finds it alone. */
    @Test
    public void remoteFollowUpShowsInMyList() throws Exception {
        // A second customer is created after followUp, so the captured id in followUp still points
        // at the first one.
        MainActivity main = startAsNewAdmin();
        followUp("华丰面粉厂", "上门参观了工厂");
        crm("operate", "updateCustomer", "customer", "恒通钢铁");
        CustomerFollowActivity follows = openFollows(main);
        tapMenu(follows, R.id.action_add);
        tapPopupRow("会话跟进");
        SessionVisitActivity session = screen(follows, SessionVisitActivity.class);
        ((EditText) session.findViewById(R.id.miaoshu)).setText("电话沟通春季订单");
        session.findViewById(R.id.customer_layout).performClick();
        SelectCustomerMultiselectActivity pick = screen(session, SelectCustomerMultiselectActivity.class);
        tapText(pick, "恒通钢铁");
        // The chosen name must reach the customer label before submitting; otherwise the session
        // would be sent without a customer.
        waitFor(() -> "恒通钢铁".equals(((TextView) session.findViewById(R.id.customer)).getText().toString()));
        snap(session, "crm-follow-session");
        tapText(session, "完成");
        // Finishing the session screen is the signal that the save went through; the list is then
        // checked for the new content.
        waitFor(session::isFinishing);
        waitFor(() -> findText(follows.getWindow().getDecorView(), "电话沟通春季订单") != null);
        snap(follows, "crm-follow-list");
        follows.findViewById(R.id.search).performClick();
        SelectCustomerFollowActivity search = screen(follows, SelectCustomerFollowActivity.class);
        // Lets the search screen finish loading before its box is filled.
        settle();
        EditText box = (EditText) search.findViewById(R.id.search_content);
        box.setText("恒通");
        // Sends the keyboard's search action directly, as pressing search on the soft keyboard
        // would, because setText alone does not start a search.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> findText(search.getWindow().getDecorView(), "电话沟通春季订单") != null);
        // The earlier follow-up belongs to the other customer, so its absence proves the search
        // filtered by name rather than listing everything.
        assertNull(findText(search.getWindow().getDecorView(), "上门参观了工厂"));
        snap(search, "crm-follow-search");
    }

    /** Writes a small JPEG picture to the file. */
    private static java.io.File photo(java.io.File file) throws Exception {
        // Try-with-resources closes the stream before the file is returned, so the JPEG is fully
        // written when the picker reads it.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A blank 64 by 48 ARGB_8888 bitmap compressed at quality 90 is enough to be a valid
            // image file.
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The phone's media store: its images are these files; the camera app's new pictures are accepted. */
    private static void mediaStore(String... paths) {
        // Stands in for the "media" authority: every query, whatever its arguments, returns one
        // row per given path with columns _data and duration (always 0), so the gallery lists
        // exactly these files.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
                android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_data", "duration"});
                for (String path : paths) {
                    c.addRow(new Object[]{path, 0});
                }
                return c;
            }
            public String getType(android.net.Uri u) { return null; }
            // Inserts report success with id 1 appended to the given Uri, which lets the camera
            // flow record a new picture; delete and update change nothing and return 0.
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return android.net.Uri.withAppendedPath(u, "1"); }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** Photos: a photo picked from the gallery is uploaded with the remote follow-up, whose details then show it. */
    @Test
    public void followUpKeepsPickedPhoto() throws Exception {
        MainActivity main = startAsNewAdmin();
        crm("operate", "updateCustomer", "customer", "晶美玻璃");
        // The file goes to external storage so that its path can be listed through the fake media
        // store on the next line.
        java.io.File photo = photo(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "harbour.jpg"));
        mediaStore(photo.getPath());
        // Camera and storage permissions are granted before the add screen opens, so the
        // permission checks pass when the picker is reached.
        Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomerFollowActivity follows = openFollows(main);
        tapMenu(follows, R.id.action_add);
        tapPopupRow("会话跟进");
        SessionVisitActivity session = screen(follows, SessionVisitActivity.class);
        ((EditText) session.findViewById(R.id.miaoshu)).setText("带客户参观码头仓库");
        session.findViewById(R.id.customer_layout).performClick();
        tapText(screen(session, SelectCustomerMultiselectActivity.class), "晶美玻璃");
        ImageRecyclerview images = (ImageRecyclerview) session.findViewById(R.id.images_layout);
        images.mPicture.performClick();
        BGAPhotoPickerActivity picker = screen(session, BGAPhotoPickerActivity.class);
        // The flag view only exists once the picker has loaded the gallery rows from the fake
        // provider, so it is awaited before being tapped.
        waitFor(() -> picker.findViewById(cn.bingoogolapple.photopicker.R.id.iv_item_photo_picker_flag) != null);
        picker.findViewById(cn.bingoogolapple.photopicker.R.id.iv_item_photo_picker_flag).performClick();
        picker.findViewById(cn.bingoogolapple.photopicker.R.id.tv_photo_picker_submit).performClick();
        // The picker's submitted selection is handed back to the session screen here; without it
        // the image list would never receive the photo.
        returnResult(session, picker);
        // The entry must stop being local, meaning its upload finished, before the follow-up is
        // completed, so the server keeps the photo with it.
        waitFor(() -> images.photos.size() == 1 && !images.photos.get(0).isLocal);
        tapText(session, "完成");
        waitFor(session::isFinishing);
        settle();
        tapText(follows, "带客户参观码头仓库");
        CustomFollowDetailsActivity details = screen(follows, CustomFollowDetailsActivity.class);
        android.support.v7.widget.RecyclerView shown = (android.support.v7.widget.RecyclerView) details.findViewById(R.id.images_RecyclerView);
        // The details adapter counts one item, matching the single uploaded photo.
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1);
        snap(details, "crm-follow-photo");
    }

    /** The analysis tab counts remote follow-ups. */
    @Test
    public void analysisCountsFollowUps() throws Exception {
        MainActivity main = startAsNewAdmin();
        followUp("华丰纸业", "寄送了报价单");
        CustomerFollowActivity follows = openFollows(main);
        follows.findViewById(R.id.seeCustom).performClick();
        settle();
        snap(follows, "crm-follow-team");
        follows.findViewById(R.id.analysisFollow).performClick();
        // The single follow-up written by followUp must show as a count of 1 in sessionVisits once
        // the analysis tab loads.
        waitFor(() -> "1".equals(((TextView) follows.findViewById(R.id.sessionVisits)).getText().toString()));
        snap(follows, "crm-follow-analysis");
        // The text "全部范围" sits inside a clickable row, so its parent is taken as the view to tap.
        android.view.View range = (android.view.View) findText(follows.getWindow().getDecorView(), "全部范围").getParent();
        range.performClick();
        snapPopup("crm-follow-range");
        // The same row is tapped a second time after the popup snapshot, before moving on to
        // all_btn.
        range.performClick();
        follows.findViewById(R.id.all_btn).performClick();
        android.app.Activity ranks = screen(follows, com.dallevo.wiiwork.ui.activity.customerfollow.FollowRanksActivity.class);
        settle();
        snap(ranks, "crm-follow-ranks");
    }

    /** A site visit takes my position as its address, a camera photo and a recorded video (both uploaded), shows in my follow-ups, and its details play the video. */
    @Test
    public void siteVisitShowsInMyList() throws Exception {
        MainActivity main = startAsNewAdmin();
        crm("operate", "updateCustomer", "customer", "锦绣纺织");
        CustomerFollowActivity follows = openFollows(main);
        tapMenu(follows, R.id.action_add);
        tapPopupRow("现场拜访");
        SiteVisitActivity visit = screen(follows, SiteVisitActivity.class);
        TextView address = (TextView) visit.findViewById(R.id.address);
        // The address is filled from the device position, so the test waits until it is not empty.
        waitFor(() -> address.getText().length() > 0);
        ((EditText) visit.findViewById(R.id.miaoshu)).setText("参观了新车间");
        ImageRecyclerview images = (ImageRecyclerview) visit.findViewById(R.id.images_layout);
        takePhoto(visit, images);
        waitFor(() -> images.photos.size() == 1 && !images.photos.get(0).isLocal);
        java.io.File clip = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "workshop.mp4");
        mediaStore(clip.getPath());
        Shadows.shadowOf(visit.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Robolectric resolves no activity for video capture, so the record intent is mapped to
        // whichever activity handles image capture; this lets the recorder start it for a result.
        android.content.pm.ResolveInfo camera = visit.getPackageManager().resolveActivity(new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), 0);
        android.content.Intent record = new android.content.Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
        Shadows.shadowOf(visit.getPackageManager()).addResolveInfoForIntent(record, camera);
        images.mVideo.performClick();
        com.hyphenate.chatuidemo.ui.RecorderVideoActivity recorder = screen(visit, com.hyphenate.chatuidemo.ui.RecorderVideoActivity.class);
        // Takes the recording intent that the recorder started for a result, so the same intent
        // can be answered below.
        android.content.Intent recording = Shadows.shadowOf(recorder).getNextStartedActivityForResult().intent;
        // Writes 256 zero bytes so the clip exists with content before the result points at it.
        java.nio.file.Files.write(clip.toPath(), new byte[256]); // the camera app records the clip
        // The returned content Uri uses the "media" authority registered above, whose query
        // returns the clip's path.
        Shadows.shadowOf(recorder).receiveResult(recording, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("content://media/external/video/media/1")));
        returnResult(visit, recorder);
        // The video is the second media entry and must also finish uploading.
        waitFor(() -> images.photos.size() == 2 && !images.photos.get(1).isLocal);
        takePhoto(visit, images); // a photo after the video, tapped, opens itself in the preview; then it is taken off
        // The view holder at position 2 exists only after the list has laid out the new photo, so
        // its presence is awaited along with the upload.
        waitFor(() -> images.photos.size() == 3 && !images.photos.get(2).isLocal && images.images_RecyclerView.findViewHolderForAdapterPosition(2) != null);
        images.images_RecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image).performClick();
        android.content.Intent preview = Shadows.shadowOf(visit).getNextStartedActivity();
        // The preview intent carries every image and a current index; the entry at that index must
        // end with "/" plus the tapped photo's uploaded url, proving the tapped photo opens
        // itself.
        assertTrue(preview.getStringArrayListExtra("EXTRA_PREVIEW_IMAGES").get(preview.getIntExtra("EXTRA_CURRENT_POSITION", -1)).endsWith("/" + images.photos.get(2).url));
        // Removing the third photo leaves one image and one video, which the server checks and the
        // details count of 2 below rely on.
        images.images_RecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete).performClick();
        visit.findViewById(R.id.customer_layout).performClick();
        SelectCustomerMultiselectActivity pick = screen(visit, SelectCustomerMultiselectActivity.class);
        tapText(pick, "锦绣纺织");
        waitFor(() -> "锦绣纺织".equals(((TextView) visit.findViewById(R.id.customer)).getText().toString()));
        snap(visit, "crm-follow-site");
        tapText(visit, "完成");
        waitFor(visit::isFinishing);
        new android.app.Instrumentation().callActivityOnPause(visit); // closed as the system closes it: its last fix is forgotten
        waitFor(() -> findText(follows.getWindow().getDecorView(), "参观了新车间") != null);
        // The exact quoted value shows that the follow-up stored only the first photo's url as
        // images, with the removed photo gone.
        assertTrue(crm("operate", "getCustomerFollowList", "find_type", "my").contains("\"images\":\"" + images.photos.get(0).url + "\""));
        assertTrue(crm("operate", "getCustomerFollowList", "find_type", "my").contains("\"videos\":\"" + images.photos.get(1).url + "\""));
        snap(follows, "crm-site-visit");
        tapText(follows, "参观了新车间");
        CustomFollowDetailsActivity details = screen(follows, CustomFollowDetailsActivity.class);
        android.support.v7.widget.RecyclerView shown = (android.support.v7.widget.RecyclerView) details.findViewById(R.id.images_RecyclerView);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 2);
        // Position 1 in the details list is the video, and tapping it opens the player.
        shown.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        com.dallevo.wiiwork.ui.activity.VideoShowActivity player = screen(details, com.dallevo.wiiwork.ui.activity.VideoShowActivity.class);
        // The player url must end with the uploaded video's url, linking the playback to the
        // recorded clip.
        assertTrue(((fm.jiecao.jcvideoplayer_lib.JCVideoPlayer) player.findViewById(R.id.jc_video)).url.endsWith("/" + images.photos.get(1).url));
    }

    /** On an opened follow-up I comment, like and edit it (the detail and my list show the new content), then delete it and it leaves my list. */
    @Test
    public void followUpIsCommentedLikedAndDeleted() throws Exception {
        MainActivity main = startAsNewAdmin();
        followUp("新华陶瓷", "已寄送样品");
        CustomerFollowActivity follows = openFollows(main);
        tapText(follows, "已寄送样品");
        CustomFollowDetailsActivity details = screen(follows, CustomFollowDetailsActivity.class);
        details.findViewById(R.id.pinglun_content).performClick();
        // The comment dialog fragment is committed asynchronously, so pending transactions run
        // first to let it be found by tag.
        details.getFragmentManager().executePendingTransactions();
        android.app.Dialog box = ((android.app.DialogFragment) details.getFragmentManager()
                .findFragmentByTag("CommentDialogFragment")).getDialog();
        ((EditText) box.getWindow().getDecorView().findFocus()).setText("样品已收到");
        snap(box, "crm-follow-comment");
        findText(box.getWindow().getDecorView(), "发送").performClick();
        waitFor(() -> findText(details.getWindow().getDecorView(), "样品已收到") != null);
        TextView likes = (TextView) details.findViewById(R.id.dianzan_numb);
        likes.performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));
        ((TopBarView) details.findViewById(R.id.title)).mIvRight.performClick();
        tapPopupRow("编辑");
        SessionVisitActivity edit = screen(details, SessionVisitActivity.class);
        ((EditText) edit.findViewById(R.id.miaoshu)).setText("再次寄送样品");
        tapText(edit, "完成");
        waitFor(edit::isFinishing);
        waitFor(() -> findText(details.getWindow().getDecorView(), "再次寄送样品") != null);
        // Lets the returned list refresh after the edit, before its content is checked.
        settle();
        waitFor(() -> findText(follows.getWindow().getDecorView(), "再次寄送样品") != null);
        ((TopBarView) details.findViewById(R.id.title)).mIvRight.performClick();
        tapPopupRow("删除");
        // Deleting needs a confirmation, which is answered here.
        tapText(details, "是");
        waitFor(details::isFinishing);
        // The deleted follow-up must disappear from the list that is still open behind the
        // details.
        waitFor(() -> findText(follows.getWindow().getDecorView(), "再次寄送样品") == null);
    }

    /** Rules: a site visit without a customer asks for one and sends nothing; a member may not delete my follow-up. */
    @Test
    public void visitNeedsCustomerAndOthersMayNotDelete() throws Exception {
        String admin = newPhone();
        registerCompany(admin, "公司" + admin);
        // The member is added to the admin's company, so both users share the same company data.
        String mia = addEmployee(admin, "李娜");
        MainActivity main = startSignedIn(admin);
        followUp("西部食品", "电话沟通报价");
        CustomerFollowActivity follows = openFollows(main);
        tapMenu(follows, R.id.action_add);
        tapPopupRow("现场拜访");
        SiteVisitActivity visit = screen(follows, SiteVisitActivity.class);
        ((EditText) visit.findViewById(R.id.miaoshu)).setText("顺路拜访");
        tapText(visit, "完成");
        // Without a customer, the visit shows a prompt and stays open instead of sending.
        assertNotNull(shown(visit, "请选择拜访客户"));
        assertFalse(visit.isFinishing());
        new android.app.Instrumentation().callActivityOnPause(visit); // left as the system leaves it: its last fix is forgotten
        // As in followUp, the greedy prefix captures the last fid in the list, the single
        // follow-up of this fresh company.
        String id = crm("operate", "getCustomerFollowList", "find_type", "my").replaceAll("(?s).*\"fid\":\"(\\d+)\".*", "$1");
        // The delete is posted as the member, using that member's own uid and cid; a code of "400"
        // in the reply means it was refused.
        assertTrue(post("App/Crm/entry", "uid", loginField(mia, "id"), "cid", loginField(mia, "cid"), "operate", "delCustomerFollow", "id", id)
                .contains("\"code\":\"400\""));
        // The follow-up is still listed, proving the refused delete changed nothing on the server.
        assertTrue(crm("operate", "getCustomerFollowList", "find_type", "my").contains("电话沟通报价"));
    }
}
