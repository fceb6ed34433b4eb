/*
 * Shows a list of job titles (Post items) with each name and code, and lets the user edit one row
 * in a dialog that sends the change to the server. getView binds a row and gives its edit button a
 * listener. That listener opens a dialog filled with the row's values. On confirm, the typed
 * values are stored in the shared editTitle and editTitleCode fields, and only then is
 * getTitleDate called, which reads those fields to build the request. The server's state code is
 * shown as a toast, and only a success state signals the caller's handler.
 */
package com.dallevo.wiiwork.adapter;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Post;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TitleAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    /**
     * Handler supplied by the caller; it receives an empty message with what 66 only after the
     * server reports state "105".
     */
    private Handler myhander;
    /**
     * Stored as passed, and read by position in getCount, getItem, getView and getTitleDate.
     */
    public List<Post> info;
    Context context;
    /**
     * One pair for the whole adapter, not one per row: the confirm handler writes them just before
     * getTitleDate reads them, so each confirm overwrites the previous values.
     */
    String editTitle, editTitleCode;
    private String Tag = "日志";

    public TitleAdapter(Context context, int itemLayoutRes, List<Post> info, Handler myhander) {
        this.myhander = myhander;
        this.context = context;
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated and given a holder only when there is no recycled view; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(info.get(position).getName());
        // The code is wrapped in parentheses, so a code of "A01" is shown as "(A01)".
        holder.title_bianma.setText("(" + info.get(position).getCode() + ")");
        // A new listener is set on every bind, replacing the one on a recycled view, so the
        // captured position always matches the row now shown.
        holder.edit_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //dialog
                final AlertDialog dlg = new AlertDialog.Builder(context).create();

                RelativeLayout layout = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialder_edit_title, null);
                dlg.setView(layout);
                dlg.show();


                // After show(), the window content is replaced with a new inflation of the same
                // layout, and every findViewById below searches the window, so the fields found
                // belong to that new copy.
                Window window = dlg.getWindow();
                window.setContentView(R.layout.dialder_edit_title);
                final EditText edit_title = (EditText) window.findViewById(R.id.edit_title);
                edit_title.setText(info.get(position).getName());
                final EditText edit_title_code = (EditText) window.findViewById(R.id.edit_title_code);
                edit_title_code.setText(info.get(position).getCode());
                Button confirm = (Button) window.findViewById(R.id.commit);
                ImageView cancel = (ImageView) window.findViewById(R.id.cancel);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The raw text is copied into the shared fields before validation, so an
                        // empty entry is stored even though no request is sent.
                        editTitle = edit_title.getText().toString();
                        editTitleCode = edit_title_code.getText().toString();
                        // Both name and code must be non-empty before any request is made; an
                        // empty one shows a prompt and leaves the edit dialog open.
                        if (editTitle.length() == 0) {
                            new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入职称名称").setPositiveButton("确定", null).show();
                        } else if (editTitleCode.length() == 0) {
                            new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入职称名称").setPositiveButton("确定", null).show();
                        } else {
                            // The request is started and the dialog is closed at once, without
                            // waiting for the server's answer.
                            getTitleDate(position);
                            dlg.cancel();
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.cancel();
                    }
                });
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView title, title_bianma, edit_title;
        RelativeLayout allDep;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            title_bianma = (TextView) view.findViewById(R.id.title_bianma);

            edit_title = (TextView) view.findViewById(R.id.edit_title);
            allDep = (RelativeLayout) view.findViewById(R.id.allDep);
        }
    }

    /**
     * Posts id, rid and sort every time, and adds name or code only when they differ from the
     * item's current value. For example, with name "Engineer" and code "E1", changing only the
     * code to "E2" sends id, rid, code=E2 and sort.
     */
    private void getTitleDate(int position) {

        RequestParams params = new RequestParams(Constants.SERV_IP + "userlevel/Update");
        params.addBodyParameter("id", info.get(position).getId());
        params.addBodyParameter("rid", info.get(position).getRid());
        if (!info.get(position).getName().equals(editTitle)) {
            params.addBodyParameter("name", editTitle);
        }
        if (!info.get(position).getCode().equals(editTitleCode)) {
            params.addBodyParameter("code", editTitleCode);
        }

        params.addBodyParameter("sort", info.get(position).getSort());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A response without a "state" key, or one that is not JSON, raises
                    // JSONException, which is caught and printed. A state outside 101–105 matches
                    // no case and shows nothing.
                    String state = jsonObject.getString("state");
                    switch (state) {
                        case "101":
                            Toast.makeText(x.app(), "目标不存在!", Toast.LENGTH_LONG).show();
                            break;
                        case "102":
                            Toast.makeText(x.app(), "角色ID有误!", Toast.LENGTH_LONG).show();
                            break;
                        case "103":
                            Toast.makeText(x.app(), "职称重复!", Toast.LENGTH_LONG).show();
                            break;
                        case "104":
                            Toast.makeText(x.app(), "系统异常!", Toast.LENGTH_LONG).show();
                            break;
                        case "105":
                            Toast.makeText(x.app(), "成功!", Toast.LENGTH_LONG).show();
                            // Only this case notifies the handler; the local list is not changed
                            // here, so the new name or code appears only if the handler's owner
                            // updates the list.
                            myhander.sendEmptyMessage(66);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "update failed", ex);
                Toast.makeText(x.app(), "系统异常!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }


}
