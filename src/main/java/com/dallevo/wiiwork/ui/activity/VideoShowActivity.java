/*
 * Plays one video. initData reads two intent extras, prefers the remote path over the local one,
 * and gives the chosen path to the JC video player along with a thumbnail loaded by Picasso.
 * Dagger injects the OfficePresenter through the page component, and Butter Knife binds the title
 * bar and player views. Player user actions go to an inner listener that only logs them. onPause
 * releases all playing videos, and the player gets each back press before the activity may close.
 */
package com.dallevo.wiiwork.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.widget.MyJCVideoPlayerStandard;
import com.dallevo.wiiwork.widget.TopBarView;
import com.squareup.picasso.Picasso;

import common.AppComponent;
import common.WEActivity;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static com.dallevo.wiiwork.mvp.modle.api.ApiConstants.BASE_URL;

public class VideoShowActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    /**
     * Filled in from R.id.title by the generated binding; initData sets its title text and passes
     * it this activity.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    /**
     * Filled in from R.id.jc_video; playVideo sets its source and loads its thumbImageView.
     */
    @BindView(R.id.jc_video)
    MyJCVideoPlayerStandard myJCVideoPlayerStandard;
    /**
     * Copied from the remotepath extra; when non-empty it takes priority over localPath.
     */
    private String remotePath;
    /**
     * Copied from the localpath extra; it is played only when remotePath is null or empty, and is
     * then used even if it is null or empty itself.
     */
    private String localPath;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_video_show, null, false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("查看视频");
        top_title.setActivity(this);
        remotePath = getIntent().getStringExtra("remotepath");
        localPath = getIntent().getStringExtra("localpath");
        // TextUtils.isEmpty treats null and empty alike. For example, with no remotepath and
        // localpath /sdcard/a.mp4, the local file plays. Any non-empty remotepath wins even when
        // localpath is also set.
        if (!TextUtils.isEmpty(remotePath)) {
            playVideo(remotePath, "");
        } else {
            playVideo(localPath, "");
        }

    }

    /**
     * Sets the player's source to videoUrl1, then uses Picasso to load BASE_URL followed by
     * thumbNail1 into the player's thumbnail image.
     */
    private void playVideo(String videoUrl1, String thumbNail1) {
        myJCVideoPlayerStandard.setUp(videoUrl1, 0, "");
        Picasso.with(VideoShowActivity.this).load(BASE_URL + thumbNail1).into(myJCVideoPlayerStandard.thumbImageView);
        // Each call installs a new listener through a static JCVideoPlayer method, so it is
        // registered on the player class rather than on this one view.
        JCVideoPlayer.setJcUserAction(new VideoPlayerEventListener());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Messages are shown as a snackbar through UiUtils.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Starting activities for the presenter is delegated to UiUtils.
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void updateItem(Object item, int position) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void endLoadMore() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JC player when the activity leaves the foreground, so playback does not
        // go on behind other screens.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has consumed the press itself, and the activity
        // then stays open. Only otherwise does the default handling run and finish the activity.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Logs each player user action under the USER_EVENT tag. It changes no state, so playback does
     * not depend on it.
     */
    class VideoPlayerEventListener implements JCUserAction {

        @Override
        public void onEvent(int eventCode, String sourceUrl, int screen, Object... objs) {
            // eventCode is the player's user action code; each known one is logged by name
            switch (eventCode) {
                case 0:
                    // objs[0] is logged as the title when present. An empty objs array logs an
                    // empty title instead of throwing, and every case repeats the same guard.
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 6:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 1:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 2:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 7:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;

                case 8:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 9:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 10:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 11:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 12:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 101:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 102:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 3:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 4:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                case 5:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION title is : "
                            + (objs.length == 0 ? "" : objs[0])
                            + " url is : " + sourceUrl
                            + " screen is : " + screen);
                    break;
                // A code with no case logs only the word unknow, without url or screen.
                default:
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }
    }
}
