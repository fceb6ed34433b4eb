/*
 * Presents the colleague-post feed to a CircleContract.View. Each action builds a parameter map
 * naming a server operation, sends it through the AsyncLoader on the io thread, and hands the
 * parsed reply to the view on the main thread. The company feed and the per-user list both go
 * through loadCircles, which turns each JSON row into a CircleItem with toCircle and toFavort. The
 * view reference is the one piece of shared state: detachView nulls it, and the asynchronous
 * callbacks check it before use. uploadPhotos compresses large local images with Luban and swaps
 * each result into the caller's list.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.net.Uri;
import android.util.Log;

import com.dallevo.wiiwork.callback.ResultCallback;
import com.dallevo.wiiwork.mvp.contract.CircleContract;
import com.dallevo.wiiwork.mvp.modle.AsyncLoader;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.CircleItem;
import com.dallevo.wiiwork.mvp.modle.entity.CommentConfig;
import com.dallevo.wiiwork.mvp.modle.entity.CommentItem;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.FavortItem;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBean;
import com.dallevo.wiiwork.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import common.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class CommentPresenter implements CircleContract.Presenter {
    private String tag = CommentPresenter.class.getSimpleName();
    /**
     * Created with the presenter; every server call below goes through this one loader.
     */
    private AsyncLoader commentModel = new AsyncLoader();
    /**
     * Null after detachView, so replies that arrive later are dropped by the null checks in the
     * callbacks.
     */
    private CircleContract.View view;

    public CommentPresenter(CircleContract.View view) {
        this.view = view;
    }
    /**
     * 同事圈：the company's posts, page by page; showCircles gets them with the load type.
     */
    @Override
    public void praiseCircle(int type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "statusList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("page", String.valueOf(page));
        loadCircles(type, params);
    }

    /**
     * 赞：the like is stored on the post, and the view adds the signed-in liker to it.
     */
    @Override
    public void commentCircle(final int position, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "add_support");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tablename", "wii_colleagues");
        params.put("rid", id);
        params.put("type", "1");
        // Errors go to the app-wide RxErrorHandler rather than onNext, so onNext only ever sees a
        // parsed reply.
        commentModel.loadSupport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(
                        MyApplication.getInstance().getAppComponent().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseJson json) {
                        // Only code "200" counts as success here, while delete and comment expect
                        // "101". The signed-in employee is serialized to a JSON tree so it passes
                        // through the same toFavort conversion as the server's praise entries.
                        if (view != null && "200".equals(json.getCode())) {
                            view.updateFavort(position, toFavort(new Gson().toJsonTree(UserSession.getCurrentEmployee())));
                        }
                    }
                });
    }

    @Override
    public void replyComment(final int circleId, final String content) {
        // No request parameters are sent. When the loader reports success, the view gets circleId
        // and content exactly as they were passed in.
        commentModel.loadContracts(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.showCommentSuccess(circleId, content);
                }
            }
        });
    }

    /**
     * 删除：once the server has deleted the post, the view drops it.
     */
    @Override
    public void deleteCircle(String circleId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "delStatus");
        params.put("id", circleId);
        // Deleting reuses the loader's list request and differs only in the operate value. Only
        // the reply's code is read.
        commentModel.loadCircles(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<JsonObject>>(
                        MyApplication.getInstance().getAppComponent().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseJson<JsonObject> json) {
                        if (view != null && "101".equals(json.getCode())) {
                            view.removeCircle(position);
                        }
                    }
                });
    }

    @Override
    public void deleteComment(final int circleId, final String content) {
        // The arguments never reach the loader. On success, showCommentError receives them
        // unchanged.
        commentModel.loadProfile(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.showCommentError(circleId, content);
                }
            }
        });
    }

    public void showCommentBox(CommentConfig config) {
        if (view != null) {
            // The first argument is always 0 here; everything else travels in config.
            view.showCommentBox(0, config);
        }
    }

    public void detachView() {
        view = null;
    }

    /**
     * 我的动态：one person's posts, page by page.
     */
    public void onResult(int type, int page, String uid) {
        // Differs from praiseCircle only in the operate value and in filtering by the given uid
        // instead of the signed-in employee's cid. Both share loadCircles.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "myStatusList");
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        loadCircles(type, params);
    }

    /**
     * Code 0 tells the view there are no posts (the server's 104); otherwise the view pages on
     * until it holds the total.
     */
    private void loadCircles(final int type, Map<String, String> params) {
        commentModel.loadCircles(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<JsonObject>>(
                        MyApplication.getInstance().getAppComponent().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseJson<JsonObject> json) {
                        // items starts empty and stays empty when the reply has no data, so the
                        // view always gets a list, never null.
                        List<CircleItem> items = new ArrayList<>();
                        JsonObject page = json.getData();
                        if (page != null) {
                            for (JsonElement row : page.getAsJsonArray("list")) {
                                items.add(toCircle(row.getAsJsonObject()));
                            }
                        }
                        if (view != null) {
                            // With data, the code string is parsed as an int and total is read
                            // from the page, so code "101" with total 23 reaches the view as 101
                            // and 23. Without data, both are 0.
                            view.showCircles(type, items, page == null ? 0 : Integer.parseInt(json.getCode()),
                                    page == null ? 0 : page.get("total").getAsInt());
                        }
                    }
                });
    }

    /**
     * A post as the server lists it (a_content, create_time, images, praise, comContent) as the
     * adapter's photo post.
     */
    private static CircleItem toCircle(JsonObject row) {
        Gson gson = new Gson();
        CircleItem item = new CircleItem();
        item.setId(row.get("id").getAsString());
        // Every row gets the same type "2"; no type field is read from the server.
        item.setType("2");
        item.setContent(row.get("a_content").getAsString());
        item.setCreateTime(row.get("create_time").getAsString());
        Employee user = new Employee();
        user.setUid(row.get("uid").getAsString());
        user.setName(row.get("name").getAsString());
        user.setFace(row.get("face").getAsString());
        item.setUser(user);
        List<PhotoInfo> photos = new ArrayList<>();
        // images is one comma-separated string, and empty pieces are skipped. So "a.jpg,,b.jpg"
        // gives two photos and an empty string gives none. Each name gets the fixed file-host
        // prefix.
        for (String image : row.get("images").getAsString().split(",")) {
            if (!image.isEmpty()) {
                PhotoInfo photo = new PhotoInfo();
                photo.url = "http://files.example/" + image;
                photo.isVideo = false;
                photos.add(photo);
            }
        }
        item.setPhotos(photos);
        // A like is named by its liker.
        List<FavortItem> favorters = new ArrayList<>();
        for (JsonElement liker : row.getAsJsonArray("praise")) {
            favorters.add(toFavort(liker));
        }
        item.setFavorters(favorters);
        // comContent holds the comments as a JSON array encoded inside a string, so Gson parses it
        // a second time into CommentItem objects.
        item.setComments(gson.<List<CommentItem>>fromJson(row.get("comContent").getAsString(),
                new TypeToken<List<CommentItem>>() {}.getType()));
        return item;
    }

    private static FavortItem toFavort(JsonElement liker) {
        // The liker is wrapped as {id: the liker's uid member, user: the whole liker}, and Gson
        // maps that object onto FavortItem.
        JsonObject favort = new JsonObject();
        favort.add("id", liker.getAsJsonObject().get("uid"));
        favort.add("user", liker);
        return new Gson().fromJson(favort, FavortItem.class);
    }

    /**
     * 评论 / 回复：the view shows the stored comment under the post; a reply names whom it answers.
     */
    public void sendComment(final String content, final CommentConfig commentConfig) {
        if (commentConfig == null) {
            return;
        }
        // The comment is posted by the signed-in employee against the post named by
        // commentConfig.rid.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "addComment");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("tablename", "wii_colleagues");
        params.put("rid", commentConfig.rid);
        params.put("content", content);
        // Only a REPLY adds the reply fields: replyuid is the signed-in employee's uid and
        // replycid is the comment being answered. A plain comment sends neither.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            params.put("replyuid", UserSession.getCurrentEmployee().getUid());
            params.put("replycid", commentConfig.commentid);
        }
        commentModel.loadComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCommentBean>>(
                        MyApplication.getInstance().getAppComponent().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseJson<ResponCommentBean> json) {
                        // The new item is built locally from the reply's id, the typed content and
                        // the signed-in employee. The view can then insert it at circlePosition
                        // without reloading the post.
                        if (view != null && "101".equals(json.getCode())) {
                            CommentItem item = new CommentItem();
                            item.setId(json.getId());
                            item.setContent(content);
                            item.setUser(UserSession.getCurrentEmployee());
                            item.setToReplyUser(commentConfig.replyUser);
                            view.updateComment(commentConfig.circlePosition, item);
                        }
                    }
                });
    }

    /**
     * 压缩未压缩且大于100k的图片，压缩结果异步替换列表中的原图
     *
     * @param photos
     */
    @Override
    public synchronized void uploadPhotos(final List<PhotoInfo> photos) {
        // synchronized covers only this loop that starts the compressions; their results arrive
        // later on the main thread.
        view.showError("正在加载");
        for (int i = 0; i < photos.size(); i++) {
            final int index = i;
            File file = new File(photos.get(i).url);
            Log.e(tag, "原文件大小：" + file.length() / 1024 + "k");
            // Sizes are whole kilobytes by integer division, so a file must reach 103424 bytes
            // (101 KB) to be compressed. A 150 KB file qualifies; a 100.9 KB one does not. A
            // missing file has length 0 and is left as it is.
            if (!photos.get(i).isCompressed && file.length() / 1024 > 100) {//大于100k，进行压缩上传
                // Compression runs on the io thread and delivers on the main thread. Each result
                // replaces its original in the list, and the list is shown again.
                Luban.get(MyApplication.getInstance())
                        .load(file)
                        .putGear(3)
                        .asObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                throwable.printStackTrace();
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                            // A failed compression completes empty, so the subscriber below never
                            // runs and the original entry stays in the list.
                            @Override
                            public Observable<? extends File> call(Throwable throwable) {
                                return Observable.empty();
                            }
                        })
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                Log.i("path", file.getAbsolutePath());
                                Log.e(tag, "大小：" + file.length() / 1024 + "k");
                                Log.e(tag, "尺寸：" + Luban.get(MyApplication.getInstance()).getImageSize(file.getPath())[0] + " * " + Luban.get(MyApplication.getInstance()).getImageSize(file.getPath())[1]);

                                // Only a regular file produces an entry. It is marked compressed
                                // so the size check above skips it, and it takes the original
                                // entry's place in the list.
                                if (file.isFile()) {
                                    Uri uri = Uri.fromFile(file);
                                    String path = uri.getPath();
                                    PhotoInfo info = new PhotoInfo();
                                    info.isCompressed = true;
                                    info.url = path;
                                    // index is the slot captured when this request started.
                                    // Results may finish in any order, and each writes only its
                                    // own slot.
                                    photos.set(index, info);
                                    if (view != null) {
                                        view.showPhotos(photos);
                                    }
                                }
                            }
                        });


            }
        }

        // Compression results arrive asynchronously, so this showPhotos may show originals that
        // later results replace.
        view.showLoading();
        if (view != null) {
            view.showPhotos(photos);
        }
    }

}
