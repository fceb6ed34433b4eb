/*
 * Connects the article view to two sources: a local xUtils database table of Article rows, and
 * POST requests to the assistantApi endpoint, each chosen by its operate parameter. Network
 * methods parse a JSON envelope whose state field selects the outcome; only state 101 builds
 * results, which go to the matching View update method. Local methods write rows through
 * saveOrUpdate and read them back sorted by receivetime. The keyword search ties both together: it
 * stores the found articles and a generated prompt row, then notifies the view. Every view call is
 * skipped while the view reference is null.
 */
package com.dallevo.wiiwork.activity.mvp.presenter;

import com.dallevo.wiiwork.Constants;

import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.activity.mvp.contract.ArticleContract;
import com.dallevo.wiiwork.activity.mvp.modle.AriticleModel;
import com.dallevo.wiiwork.bean.Article;
import com.dallevo.wiiwork.bean.ArticleForTag;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AriticlePresenter implements ArticleContract.Presenter {
    /**
     * Receives every result; may be null, and each callback checks it before use.
     */
    private ArticleContract.View view;
    private String TAG=AriticlePresenter.class.getSimpleName();
    private AriticleModel ariticleModel;
    private DbManager db;
    public AriticlePresenter(ArticleContract.View v) {
        ariticleModel=new AriticleModel();
        // The raw query and all saveOrUpdate calls in this class go through this one manager built
        // from CommonUtils.daoConfig, so they reach the same database.
        db= x.getDb(CommonUtils.daoConfig);
        view =v;
    }

    @Override
    public void loadAriticleFromDb() {
        List<Article> articles=new ArrayList<>();
        try {
            // Ascending receivetime puts the oldest record first and the most recently stamped
            // one, such as a message just added by RecordMessage, at the end.
            Cursor c=db.execQuery("SELECT * FROM Article ORDER BY receivetime ASC");
            try {
            while (c.moveToNext())
            {
                // Columns are read by name; receivetime is the only one read as a long, matching
                // the millisecond values set through setReceivetime elsewhere in this class.
                Article art=new Article();
                art.setId(c.getString(c.getColumnIndex("id")));
                art.setType(c.getString(c.getColumnIndex("type")));
                art.setDes(c.getString(c.getColumnIndex("des")));
                art.setImages(c.getString(c.getColumnIndex("images")));
                art.setCid(c.getString(c.getColumnIndex("cid")));
                art.setPublishtime(c.getString(c.getColumnIndex("publishtime")));
                art.setReceivetime(c.getLong(c.getColumnIndex("receivetime")));
                art.setTitle(c.getString(c.getColumnIndex("title")));
                art.setUid(c.getString(c.getColumnIndex("uid")));
                art.setUrl(c.getString(c.getColumnIndex("url")));
                articles.add(art);
            }
            } finally {
                // Closing in finally releases the cursor even when a getter throws partway through
                // a row.
                c.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // After a DbException the view still gets the list, holding whatever rows were read before
        // the failure, possibly none.
        if (view != null) {
            view.updateAriticleFromDb(articles);
        }
    }

    @Override
    public void loadAriticleNet() {
        // Posts the current account uid and company id. The results are not stored here, so
        // keeping them locally takes a separate saveandupdateDb call.
        final List<Article> articles = new ArrayList<>();
        RequestParams params = new RequestParams(Constants.SERV_IP + "Assistant/assistantApi");
        params.addBodyParameter("operate","defaultArticle");
        params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                Log.e(TAG, s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String state = obj.getString("state");
                    // Only state 101 produces results. A state of 102 or 104, any other value, or
                    // a JSONException ends the callback without notifying the view.
                    switch (state) {
                        case "101":
                            JSONArray array = obj.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                // array.getString(i) yields the element's JSON text, which Gson
                                // maps onto Article one element at a time.
                                Article article = gson.fromJson(array.getString(i), Article.class);
                                // Every item is stamped with its arrival time, which becomes its
                                // sort key in loadAriticleFromDb once saved.
                                article.setReceivetime(Calendar.getInstance().getTimeInMillis());
                                articles.add(article);
                            }

                            if (view != null) {
                                view.updateloadAriticleNet(articles);
                            }

                            break;
                        case "102":
                            break;
                        case "104":
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors go to the shared handler, and none of the View methods is called.
                CommonUtils.onRequestErrorOperation(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                System.out.print(e);
                // Cancellation only prints the exception and shows a toast; the view is not
                // notified.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void loadAriticleNetByKey(String key) {
        // Same uid and cid as loadAriticleNet, plus the search key sent as keyword.
        final List<Article> articles = new ArrayList<>();
        RequestParams params = new RequestParams(Constants.SERV_IP + "Assistant/assistantApi");
        params.addBodyParameter("operate","findOneArticle");
        params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        params.addBodyParameter("keyword", key);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                Log.e(TAG, s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // In this response data is an object holding two arrays, articles and
                            // labels.
                            JSONObject Object = obj.getJSONObject("data");
                            JSONArray array = Object.getJSONArray("articles");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                Article article = gson.fromJson(array.getString(i), Article.class);
                                // The id becomes reply_ followed by the server id and the current
                                // millis. For example, id 42 at 5000 ms becomes reply_425000, so a
                                // repeated search gives the same article a different id each time.
                                article.setId("reply_"+article.getId()+Calendar.getInstance().getTimeInMillis());
                                article.setReceivetime(Calendar.getInstance().getTimeInMillis());
                                articles.add(article);
                            }
                            // Saving here also calls updatesaveandupdateDb on the view, before
                            // updateloadAriticleNetByKey below, so the view gets two calls with
                            // the same list.
                            saveandupdateDb(articles);
                            JSONArray arraylabels = Object.getJSONArray("labels");
                            StringBuilder SB=new StringBuilder();
                            for (int i = 0; i < arraylabels.length(); i++) {
                                // Each label appends "[type,tag] ". For example, labels with type
                                // 1, tag a and type 2, tag b give "[1,a] [2,b] ".
                                SB.append("["+arraylabels.getJSONObject(i).getString("type")+",");
                                SB.append(arraylabels.getJSONObject(i).getString("tag")+"] ");
                            }
                            // A prompt row of type 1 with the account's face image is stored but
                            // not added to articles, so the view sees it only through a later
                            // loadAriticleFromDb.
                            Article reply=new Article();
                            reply.setImages(MyApplication.getInstance().getAccount().getFace());
                            reply.setType("1");
                            // In the source, \\\n is a literal backslash followed by a newline,
                            // placed before the label list.
                            reply.setDes("回复如下数字，搜索文章\\\n"+SB.toString());
                            // Both the id and receivetime come from the current millis.
                            reply.setId(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                            reply.setReceivetime(Calendar.getInstance().getTimeInMillis());
                            try {
                                db.saveOrUpdate(reply);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "102":
                            break;
                        case "104":
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
                // This runs after every state and after a JSONException, so the view may get an
                // empty or partly filled list.
                if (view != null) {
                    view.updateloadAriticleNetByKey(articles);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                CommonUtils.onRequestErrorOperation(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                System.out.print(e);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void saveandupdateDb(List<Article> list) {
        try {
            // A DbException is only printed, and the view is told with the same list either way,
            // so the call does not show whether the write succeeded.
            db.saveOrUpdate(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (view != null) {
            view.updatesaveandupdateDb(list);
        }
    }

    @Override
    public void RecordMessage(String mes) {
        // Stores mes as a type 2 row with the account's face image, with id and receivetime both
        // taken from the current millis. It then reloads the whole table, so the view gets the
        // full sorted list through updateAriticleFromDb.
        Article add=new Article();

        add.setImages(MyApplication.getInstance().getAccount().getFace());
        add.setType("2");
        add.setDes(mes);
        add.setId(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        add.setReceivetime(Calendar.getInstance().getTimeInMillis());
        try {
            db.saveOrUpdate(add);
        } catch (DbException e) {
            e.printStackTrace();
        }
        loadAriticleFromDb();
    }

    @Override
    public void GetHistoryArticles(final int page) {
        final List<Article> articles = new ArrayList<>();
        RequestParams params = new RequestParams(Constants.SERV_IP + "Assistant/assistantApi");
        params.addBodyParameter("operate","historyArticles");
        // Only the page number is posted, without uid or cid, and page is passed back to the view
        // unchanged as currentpage.
        params.addBodyParameter("page", String.valueOf(page));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                Log.e(TAG, s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            // data is read as text and parsed again. Android's org.json getString
                            // returns an object's JSON text, so a nested object and a JSON-encoded
                            // string are both accepted.
                            String data =  obj.getString("data");
                            JSONObject object=new JSONObject(data);
                            // total and pageNum come from the response and reach the view as
                            // pagetotol and pagenum.
                            int total=object.getInt("total");
                            int pageNum=object.getInt("pageNum");
                            JSONArray array= object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                Article article = gson.fromJson(array.getString(i), Article.class);
                                // receivetime is set here as well, though this method never saves
                                // these articles.
                                article.setReceivetime(Calendar.getInstance().getTimeInMillis());
                                articles.add(article);
                            }

                            if (view != null) {
                                view.updatGetHistoryArticles(articles,page,pageNum,total);
                            }

                            break;
                        case "102":
                            break;
                        case "104":
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                CommonUtils.onRequestErrorOperation(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                System.out.print(e);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void GetArticleTags() {
        // Posts operate=manualData with no account fields and maps each data element onto
        // ArticleForTag. No receivetime is set and nothing is stored.
        final List<ArticleForTag> tags=new ArrayList<>();
        RequestParams params = new RequestParams(Constants.SERV_IP + "Assistant/assistantApi");
        params.addBodyParameter("operate","manualData");

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                Log.e(TAG, s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":

                            JSONArray array= obj.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                ArticleForTag article = gson.fromJson(array.getString(i), ArticleForTag.class);
                                tags.add(article);
                            }

                            // Tags reach the view only on state 101, in the order the server
                            // returned them.
                            if (view != null) {
                                view.updateGetArticleTags(tags);
                            }

                            break;
                        case "102":
                            break;
                        case "104":
                            break;
                    }
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                CommonUtils.onRequestErrorOperation(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                System.out.print(e);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
