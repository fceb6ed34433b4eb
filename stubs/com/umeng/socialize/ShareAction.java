// Stand-in for Umeng share's ShareAction: shares text or a link through Android's ACTION_SEND chooser.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * share() hands the content (the text, or the link's title, description and URL) to the system
 * chooser titled with the platform's name, whichever platform was set, and reports onStart and
 * then onResult once the chooser is shown (onError when it cannot be). Whether the user finishes
 * sharing in the chosen app is not known. open() shows the display list as a dialog and passes the
 * pick to the share-board callback (without one, shares to the pick).
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * onCancel is never called here, though UMShareListener declares it; Umeng calls it when the
     * user backs out of a share.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        StringBuilder content = new StringBuilder();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (web != null) {
            if (web.getTitle() != null) {
                send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                content.append(web.getTitle()).append('\n');
            }
            if (web.getDescription() != null) {
                content.append(web.getDescription()).append('\n');
            }
            content.append(web.toUrl());
        } else if (text != null) {
            content.append(text);
        }
        send.putExtra(Intent.EXTRA_TEXT, content.toString());
        try {
            activity.startActivity(Intent.createChooser(send, platform != null ? platform.getShowWord() : null));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    public void open() {
        final SHARE_MEDIA[] list = displayList;
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = list[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(list[which]), list[which]);
                        } else {
                            setPlatform(list[which]).share();
                        }
                    }
                })
                .show();
    }
}
