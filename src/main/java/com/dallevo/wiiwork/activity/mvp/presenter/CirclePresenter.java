/*
 * Presents a workplace circle feed. It builds form-encoded POST requests with xUtils, turns the
 * JSON replies into CircleItem, FavortItem and CommentItem values, and pushes the results back
 * through the CircleContract.View held in the view field. Each reply carries a string "state", and
 * every handler branches on it; "101" is the only code that leads to a success update. Likes, like
 * removals, comment removals and new comments first go through CircleModel, and their network work
 * or view update runs only inside that listener's loadSuccess. Photos are compressed with Luban on
 * an RxJava io thread before commitData uploads them. After recycle clears the view, late
 * callbacks skip their view updates.
 */
package com.dallevo.wiiwork.activity.mvp.presenter;

import com.dallevo.wiiwork.Constants;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.activity.mvp.contract.CircleContract;
import com.dallevo.wiiwork.activity.mvp.modle.CircleModel;
import com.dallevo.wiiwork.bean.CircleItem;
import com.dallevo.wiiwork.bean.CircleItemServer;
import com.dallevo.wiiwork.bean.CommentConfig;
import com.dallevo.wiiwork.bean.CommentItem;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.FavortItem;
import com.dallevo.wiiwork.bean.PhotoInfo;
import com.dallevo.wiiwork.listener.IDataRequestListener;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Each instance is bound to the one view given at construction and owns its own CircleModel.
 */
public class CirclePresenter implements CircleContract.Presenter {

    /**
     * Tag for the Log calls. The anonymous callbacks read it through the enclosing instance.
     */
    private String TAG = CirclePresenter.class.getSimpleName();
    /**
     * Becomes null after recycle. The async callbacks test it before each update, but
     * compressWithRx1 and commitData call showLoading on it directly, so those two need a live
     * view.
     */
    private CircleContract.View view;
    /**
     * Model whose listener callbacks gate addFavort, deleteFavort, deleteComment and addComment.
     */
    private CircleModel circleModel = new CircleModel();

    public CirclePresenter(CircleContract.View view) {
        this.view = view;
    }

    /**
     * Asks the server to delete one post by id. position is only handed back to the view, and only
     * when the state is "101".
     */
    @Override
    public void deleteDynamic(String id,int position){
        // The feed requests share this endpoint and are told apart by the "operate" body
        // parameter, here "delStatus".
        RequestParams params = new RequestParams(Constants.SERV_IP + "Colleagues/colleaguesApi");
        params.addBodyParameter("operate", "delStatus");
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(getClass().getSimpleName(), result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // "102" and "103" are only logged, and any other state does nothing, so the
                    // view keeps the row. A reply without "state" throws JSONException and is
                    // caught below.
                    switch (state) {
                        case "101":
                            Log.e(TAG, "删除成功");
                            if (view != null){
                                view.update2DeleteCircle(position);
                            }
                            break;
                        case "102":
                            Log.e(TAG, "删除失败");
                            break;
                        case "103":
                            Log.e(TAG, "删除参数有误");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.onRequestErrorOperation(ex);
            }

            // A cancelled request shows a long toast and no view update follows.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Loads one page of the posts of a single uid and builds the same CircleItem model as
     * loadData. loadType is not read here; it is only passed back to the view.
     */
    public void loadDataByUid(final int loadType, int page, String uid){
        // One-element arrays let the anonymous callback write values that onFinished reads later,
        // since captured locals must be final. Both stay 0 unless a "101" reply is parsed.
        final int[] pageNum = new int[1];
        final int[] total = new int[1];
        final List<CircleItemServer> infos = new ArrayList<>();
        RequestParams params = new RequestParams(Constants.SERV_IP + "Colleagues/colleaguesApi");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("operate", "myStatusList");
        params.addBodyParameter("tablename", "wii_colleagues");
        params.addBodyParameter("page", String.valueOf(page));

        x.http().post(params, new Callback.CommonCallback<String>() {
            // Created with the callback object, so each request starts from an empty list.
            List<CircleItem> datas = new ArrayList();

            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // "data" is read as a string and parsed again as an object holding
                            // "total", "pageNum" and "list". If "total" is missing, nothing is
                            // read. If only "list" is missing, total and pageNum are set but datas
                            // stays empty.
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total[0] = object.getInt("total");
                            pageNum[0] = object.getInt("pageNum");
                            JSONArray array = object.getJSONArray("list");
                            // Each element is parsed on its own, so a malformed entry
                            // (JsonSyntaxException or JSONException) is skipped and the loop goes
                            // on with the next one.
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    Gson gson = new Gson();
                                    CircleItemServer order = gson.fromJson(array.getString(i),CircleItemServer.class);
                                    infos.add(order);

                                    CircleItem item = new CircleItem();
                                    item.setType("2");
                                    item.setContent(order.getA_content());
                                    // images is a comma-separated list of relative paths, and each
                                    // non-empty piece is prefixed with IMAGE_SERV_IP. For example,
                                    // "a.jpg,,b.jpg" splits into three pieces and yields two
                                    // photos, and an empty string yields none.
                                    String[] img = order.getImages().split(",");
                                    List<PhotoInfo> photos = new ArrayList<>();
                                    for (int j=0 ; j<img.length ;j ++){
                                        PhotoInfo photo = new PhotoInfo();
                                        if (!img[j].equals("")){
                                            photo.url = Constants.IMAGE_SERV_IP + img[j];
                                            photos.add(photo);
                                        }
                                    }
                                    item.setPhotos(photos);
                                    item.setId(order.getId());
                                    Employee user = new Employee();
                                    user.setName(order.getName());
                                    user.setFace(order.getFace());
                                    // The author and each liker get fixed uid and id strings
                                    // rather than values from the record.
                                    user.setUid("1000");
                                    item.setUser(user);
                                    item.setCreateTime(order.getCreate_time());
                                    List<FavortItem> favorters = new ArrayList<>();
                                    // A null praise list gives an empty favorters list, so
                                    // favorters is never null.
                                    if (order.getPraise() != null){
                                        for (int j = 0 ; j< order.getPraise().size() ;j++){
                                            FavortItem favor = new FavortItem();
                                            favor.setId("1000000");
                                            favor.setUser((Employee) order.getPraise().get(j));
                                            favorters.add(favor);
                                        }
                                    }
                                    item.setFavorters (favorters);
                                    // Comments are taken over from the record as they are.
                                    item.setComments(order.getComContent());

                                    datas.add(item);
                                } catch (JsonSyntaxException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            break;
                        case "102":
                            break;
                        case "103":

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinished() {
                // The view is told here, not in onSuccess, so the update also follows a failed or
                // non-"101" reply. In that case it gets an empty list and pageNum and total of 0
                // when nothing was parsed.
                if (view != null){
                    view.update2loadData(loadType, datas , pageNum[0] , total[0]);
                }
            }
        });
    }

    /**
     * Loads one page of the company-wide feed. The company id comes from the application
     * singleton, so a company must be set before this runs.
     */
    @Override
    public void loadData(final int loadType, int page) {
        final int[] pageNum = new int[1];
        final int[] total = new int[1];
        final List<CircleItemServer> infos = new ArrayList<>();
        RequestParams params = new RequestParams(Constants.SERV_IP + "Colleagues/colleaguesApi");
        params.addBodyParameter("operate", "statusList");
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("tablename", "wii_colleagues");

        x.http().post(params, new Callback.CommonCallback<String>() {
            List<CircleItem> datas = new ArrayList();

            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total[0] = object.getInt("total");
                            pageNum[0] = object.getInt("pageNum");
                            JSONArray array = object.getJSONArray("list");
                            // Same per-item conversion as loadDataByUid, differing only in the
                            // photo loop below.
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    Gson gson = new Gson();
                                    CircleItemServer order = gson.fromJson(array.getString(i),CircleItemServer.class);
                                    infos.add(order);

                                    CircleItem item = new CircleItem();
                                    item.setType("2");
                                    item.setContent(order.getA_content());
                                    String[] img = order.getImages().split(",");
                                    List<PhotoInfo> photos = new ArrayList<>();
                                    // Here every piece becomes a photo, empty ones included. An
                                    // empty images string splits into one empty piece and so gives
                                    // one photo whose url is just IMAGE_SERV_IP.
                                    for (int j=0 ; j<img.length ;j ++){
                                        PhotoInfo photo = new PhotoInfo();
                                        photo.url = Constants.IMAGE_SERV_IP + img[j];
                                        photos.add(photo);
                                    }
                                    item.setPhotos(photos);
                                    item.setId(order.getId());
                                    Employee user = new Employee();
                                    user.setName(order.getName());
                                    user.setFace(order.getFace());
                                    user.setUid("1000");
                                    item.setUser(user);
                                    item.setCreateTime(order.getCreate_time());
                                    List<FavortItem> favorters = new ArrayList<>();
                                    if (order.getPraise() != null){
                                        for (int j = 0 ; j< order.getPraise().size() ;j++){
                                            FavortItem favor = new FavortItem();
                                            favor.setId("1000000");
                                            favor.setUser((Employee) order.getPraise().get(j));
                                            favorters.add(favor);
                                        }
                                    }
                                    item.setFavorters (favorters);
                                    item.setComments(order.getComContent());

                                    datas.add(item);
                                } catch (JsonSyntaxException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            break;
                        case "102":
                            break;
                        case "103":

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();

            }

            // As in loadDataByUid, the view is updated here after every outcome, with whatever
            // datas holds.
            @Override
            public void onFinished() {
                if (view != null){
                    view.update2loadData(loadType, datas , pageNum[0] , total[0]);
                }
            }
        });
    }

    /**
     * Adds a like from the current account to post rid. The request is sent only if circleModel
     * calls loadSuccess on this listener.
     */
    @Override
    public void addFavort(final int circlePosition, final String rid) {
        circleModel.addFavort(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                // The like goes to a separate Support endpoint, with type "1" and the same table
                // name as the feed.
                RequestParams params = new RequestParams(Constants.SERV_IP + "Support/SUP_Add");
                params.addBodyParameter("tablename", "wii_colleagues");
                params.addBodyParameter("rid", rid);
                params.addBodyParameter("type", "1");
                // uid comes from the logged-in account, so an account must be set. The same
                // account object becomes the like's user below.
                params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG, result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String state = obj.getString("state");
                            // The item is built before the state is known and cleared on failure.
                            // The view thus gets a FavortItem for "101" or any unlisted state, and
                            // null for "102", "103" and "104".
                            FavortItem item = new FavortItem();
                            item.setId(String.valueOf("111111111"));
                            item.setUser(MyApplication.getInstance().getAccount());
                            switch (state){
                                case "101":
                                    break;
                                case "102":
                                    item = null;
                                    Toast.makeText(x.app(), "点赞失败", Toast.LENGTH_SHORT).show();
                                    break;
                                case "103":
                                    item = null;
                                    Toast.makeText(x.app(), "点赞失败!缺少参数", Toast.LENGTH_SHORT).show();
                                    break;
                                case "104":
                                    item = null;
                                    break;
                            }

                            // A JSONException while reading the state skips this call, so in that
                            // case the view hears nothing.
                            if (view != null)
                                view.update2AddFavorite(circlePosition,item);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        CommonUtils.onRequestErrorOperation(ex);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        System.out.print(cex);
                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        });
    }

    /**
     * Removes a like on the view side only. No request is built here; the view learns favortId and
     * circlePosition once circleModel reports success.
     */
    @Override
    public void deleteFavort(final int circlePosition,final String favortId) {
        circleModel.deleteFavort(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null){
                    view.update2DeleteFavort(circlePosition,favortId);
                }
            }
        });

    }

    /**
     * Same shape as deleteFavort. The comment id reaches the view after circleModel's loadSuccess,
     * with no server call in this method.
     */
    @Override
    public void deleteComment(final int circlePosition,final String commentId) {
        circleModel.deleteComment(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null){
                    view.update2DeleteComment(circlePosition,commentId);
                }
            }
        });
    }

    /**
     * Opens the comment input with the given config. addComment later reads rid, commentType,
     * commentid, replyUser and circlePosition from such a config.
     */
    public void showEditTextBody(CommentConfig commentConfig) {
        if (view != null){
            view.updateEditTextBodyVisible(View.VISIBLE,commentConfig);
        }
    }

    /**
     * Detaches the view. The async callbacks check for null, so replies after this only log or
     * toast. compressWithRx1 and commitData must not be called afterwards.
     */
    public void recycle() {
        view = null;
    }

    /**
     * Posts a comment or a reply to post config.rid. A null config makes the call a no-op.
     */
    public void addComment(final String content, final CommentConfig config) {
        if (config != null){
            circleModel.addComment(new IDataRequestListener() {
                @Override
                public void loadSuccess(Object object) {

                    // One-element holder so the callback can set the new item. It stays null
                    // unless the state is "101" and the type is PUBLIC or REPLY.
                    final CommentItem[] newItem = {null};
                    RequestParams params = new RequestParams(Constants.SERV_IP + "Comment/commentApi");
                    params.addBodyParameter("operate", "addComment");
                    params.addBodyParameter("rid", config.rid);
                    params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
                    // The text is sent through string2Unicode, and the local item below gets the
                    // same converted text rather than the raw content.
                    params.addBodyParameter("content",CommonUtils.string2Unicode(content));
                    params.addBodyParameter("tablename", "wii_colleagues");

                    // A public comment sends the author as uid. A reply sends replyuid plus the
                    // answered comment id as replycid instead. Any other type sends neither.
                    if (config.commentType == CommentConfig.Type.PUBLIC){
                        params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
                    } else if (config.commentType == CommentConfig.Type.REPLY){
                        params.addBodyParameter("replyuid", MyApplication.getInstance().getAccount().getUid());
                        params.addBodyParameter("replycid", config.commentid);
                    }

                    x.http().post(params, new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            Log.e(TAG, result);
                            try {
                                JSONObject obj = new JSONObject(result);
                                String state = obj.getString("state");
                                switch (state) {
                                    // The server's new comment id from "id" becomes the item id. A
                                    // reply also records replyUser as the user answered.
                                    case "101":
                                        String id = obj.getString("id");
                                        if (config.commentType == CommentConfig.Type.PUBLIC){
                                            CommentItem item = new CommentItem();
                                            item.setId(id);
                                            item.setContent(CommonUtils.string2Unicode(content));
                                            item.setUser(MyApplication.getInstance().getAccount());
                                            newItem[0] = item;
                                        } else if (config.commentType == CommentConfig.Type.REPLY){
                                            CommentItem item = new CommentItem();
                                            item.setId(id);
                                            item.setContent(CommonUtils.string2Unicode(content));
                                            item.setUser(MyApplication.getInstance().getAccount());
                                            item.setToReplyUser(config.replyUser);
                                            newItem[0] = item;
                                        }
                                        Log.e(TAG,"评论成功");
                                        break;
                                    case "102":
                                        break;
                                    case "103":
                                        break;
                                }

                                // This is reached for every parsed state, so the view gets null
                                // for "102", "103" or an unknown code and has to handle it.
                                if(view != null) view.update2AddComment(config.circlePosition, newItem[0]);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            CommonUtils.onRequestErrorOperation(ex);
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            System.out.print(cex);
                            Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                }
            });
        }
    }

    /**
     * Compresses picked photos before upload, replacing entries of photos in place. synchronized
     * covers only building and subscribing the Observables; the compression itself runs later on
     * io threads.
     */
    @Override
    public synchronized void compressWithRx1(final List<PhotoInfo> photos) {
        // view is used without a null check here.
        view.showLoading("正在加载");

        List<Observable<File>> compressions = new ArrayList<>();
        for (int i = 0 ; i< photos.size() ; i++){
            final int index = i;
            final File file  = new File(photos.get(i).url);
            // length()/1024 truncates. A file of 102400 bytes tests as 100 and is left alone,
            // while one of 103424 bytes gives 101 and is compressed. A missing file has length 0
            // and is never compressed.
            Log.e(TAG, "原文件大小："+file.length()/1024 + "k");
            // only uncompressed files above 100 KB are compressed
            if (!photos.get(i).isCompressed && file.length()/1024 > 100){
                // Luban compresses at gear 3 on an io thread and delivers the result on the main
                // thread, so the list update in doOnNext happens on the main thread.
                compressions.add(Luban.get(MyApplication.applicationContext)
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
                            @Override
                            public Observable<? extends File> call(Throwable throwable) {
                                return Observable.empty();
                            }
                        })
                        .doOnNext(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                Log.i("path", file.getAbsolutePath());
                                Log.e(TAG,"大小："+file.length()/1024 + "k");
                                Log.e(TAG,"尺寸："+Luban.get(MyApplication.applicationContext).getImageSize(file.getPath())[0]+" * "
                                        +Luban.get(MyApplication.applicationContext).getImageSize(file.getPath())[1]);
                                // The replacement carries only url and isCompressed=true; other
                                // fields of the old PhotoInfo are not copied. The flag makes a
                                // later call skip this photo.
                                if (file.isFile()){
                                    Uri mUri = Uri.fromFile(file);
                                    PhotoInfo photo = new PhotoInfo();
                                    photo.isCompressed = true;
                                    photo.url = mUri.getPath();
                                    photos.set(index, photo);
                                }
                            }
                        }));
            }
        }

        // each compressed file takes its original's place; the view gets the list once every
        // compression has ended (at once when none was needed)
        Observable.merge(compressions).toList().subscribe(new Action1<List<File>>() {
            @Override
            public void call(List<File> files) {
                // The emitted files list is not used, since photos already holds the compressed
                // paths.
                if (view != null) {
                    view.hideLoading();
                    view.updateUploadFile(photos);
                }
            }
        });
    }

    /**
     * Publishes a new post with title, content and each photo as a file part read from the local
     * path in url.
     */
    @Override
    public void commitData(String title, String content, List<PhotoInfo> photos) {

        // view is used directly here too, so this also needs a live view.
        view.showLoading("正在加载");

        RequestParams params = new RequestParams(Constants.SERV_IP + "Colleagues/colleaguesApi");
        params.addBodyParameter("operate", "addStatus");
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
        params.addBodyParameter("title", title);
        params.addBodyParameter("content", content);
        // Every file goes under the same repeated "images[]" name with type image/jpg, in list
        // order.
        for (int i = 0 ; i< photos.size() ;i++){
            params.addBodyParameter("images[]",new File(photos.get(i).url),"image/jpg");
        }

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // Only "101" tells the view the post went out. "102" and "103" show a
                        // toast, and other states do nothing beyond logging.
                        case "101":
                            if (view != null)
                                view.updatePubishDynamic();
                            break;
                        case "102":
                            Toast.makeText(x.app(), "发布失败!", Toast.LENGTH_SHORT).show();
                            break;
                        case "103":
                            Toast.makeText(x.app(), "参数不是合法的!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();

            }

            // The loading shown at the start is hidden here after success, error or cancellation.
            @Override
            public void onFinished() {
                if (view != null)
                    view.hideLoading();
            }
        });
    }
}
