/*
 * Lets the user pick a PK type and returns it to the caller as the "PkType" extra with RESULT_OK,
 * the result PkManageActivity reads for request 100. Types are loaded from the presenter into two
 * lists, system and custom, and shown via a handler message that builds or refreshes both
 * adapters. Adding a custom type goes through an input dialog, deleting one through a long-press
 * confirmation; both are submitted, and the reply with tag 654 reloads the lists.
 */
package com.dallevo.wiiwork.ui.activity.pk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.mvp.contract.PkContract;
import com.dallevo.wiiwork.mvp.modle.entity.PkType;
import com.dallevo.wiiwork.mvp.presenter.PkPresenter;
import com.dallevo.wiiwork.ui.activity.BaseActivity;
import com.dallevo.wiiwork.ui.activity.pk.adapter.PkCusRadioAdapter;
import com.dallevo.wiiwork.ui.activity.pk.adapter.PkSysRadioAdapter;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PkTypeActivity extends BaseActivity implements View.OnClickListener, PkContract.View {
    private Context context;
    /**
     * Both lists are cleared and refilled in place, never replaced, because both adapters hold
     * these same references.
     */
    private List<PkType> sysTypes = new ArrayList<>();
    private List<PkType> cusTypes = new ArrayList<>();
    private TopBarView topBar;

    private PkSysRadioAdapter sysAdapter;
    private PkCusRadioAdapter cusAdapter;

    /**
     * Stays null when nothing is checked, and null is then put in the result.
     */
    private PkType selectedType;
    private PkPresenter presenter = new PkPresenter(this);
    @BindView(R.id.system_list)
    MyListview system_list;
    @BindView(R.id.custom_list)
    MyListview custom_list;
    @BindView(R.id.button_add)
    TextView button_add;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_type);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        context=this;
        topBar=findViewById(R.id.title);
        topBar.mTvTitle.setText("PK类型");
        topBar.setActivity(this);
        topBar.mTvRight.setText("完成");
        button_add.setOnClickListener(this);
        topBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Later checks overwrite earlier ones, and custom types are scanned after system
                // ones, so a checked custom type wins over a checked system type.
                for(int i=0;i<sysTypes.size();i++)
                {
                    if(sysTypes.get(i).getCheckStates())
                    {
                        selectedType=sysTypes.get(i);
                    }
                }
                for (int i=0;i<cusTypes.size();i++)
                {
                    if(cusTypes.get(i).getCheckStates())
                    {
                        selectedType=cusTypes.get(i);
                    }
                }

                Intent mIntent = new Intent();
                // The key must match the "PkType" extra PkManageActivity reads.
                mIntent.putExtra("PkType", selectedType);
                // 设置结果，并进行传送
                PkTypeActivity.this.setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        presenter.loadTypes(params("getPkType"));
    }

    /**
     * The current employee is read from UserSession on every call rather than kept in a field.
     */
    private Map<String, String> params(String operate) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", operate);
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        return params;
    }

    /**
     * 147 brings the types (system ones have type "0", custom ones the company's cid); 654 a type
     * saved or deleted, and the types are loaded again.
     */
    @Override
    public void renderData(Object data, int tag) {
        // Tag 654 answers an add or delete; reloading brings the lists in line with the server.
        if (tag == 654) {
            loadData();
            return;
        }
        sysTypes.clear();
        cusTypes.clear();
        // A type of "0" goes to the system list and anything else, null included, to the custom
        // list.
        for (PkType type : UserSession.<List<PkType>>parseResponse(data)) {
            ("0".equals(type.getType()) ? sysTypes : cusTypes).add(type);
        }
        // Adapters are set up when the handler processes message 1000, not inside this call.
        handler.sendEmptyMessage(1000);
    }
    private void setupSystemList() {
        if (sysAdapter == null) {
            // Both adapters get both lists and the handler.
            sysAdapter = new PkSysRadioAdapter(R.layout.item_buslevel_text, sysTypes, cusTypes, handler);
            system_list.setAdapter(sysAdapter);
        } else {
            sysAdapter.notifyDataSetChanged();
        }
    }

    private void setupCustomList() {
        if (cusAdapter == null) {
            // Deleting needs a long press and then a confirmation.
            cusAdapter = new PkCusRadioAdapter(R.layout.item_buslevel_text, sysTypes, cusTypes, handler, new PkCusRadioAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, final int position) {
                    new AlertDialog.Builder(PkTypeActivity.this)
                            .setMessage("您确定要删除该Pk类型吗?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // position indexes cusTypes as it was when the long press
                                    // happened.
                                    deleteCustomType(position);
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int ii) {

                        }
                    }).show();
                }
            });
            custom_list.setAdapter(cusAdapter);
        } else {
            cusAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the name goes into the request; the type set on the object is not sent.
     */
    private void saveType(PkType type) {
        Map<String, String> params = params("addPkType");
        params.put("type_name", type.getType_name());
        presenter.submit(params);
    }

    /**
     * The custom type is identified to the server by its name.
     */
    private void deleteCustomType(int position) {
        Map<String, String> params = params("delPkType");
        params.put("type_name", cusTypes.get(position).getType_name());
        presenter.submit(params);
    }

    /**
     * Created during activity construction, so it is bound to the main thread's looper and the
     * adapters are touched there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1000:
                    setupSystemList();
                    // Both lists are refreshed together, as one load fills both.
                    setupCustomList();
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button_add:
                final CustomInputDialog dialog = new CustomInputDialog(context);
                dialog.setTitle("新增PK类型");
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an empty input is rejected; whitespace-only text passes.
                        if (dialog.getInputText().length() == 0) {
                            Toast.makeText(context, "新增PK类型不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            PkType type = new PkType();
                            // The new type carries the company cid as its type, the same value
                            // that keeps loaded types out of the system list.
                            type.setType(UserSession.getCurrentEmployee().getCid());
                            type.setType_name(dialog.getInputText());
                            saveType(type);
                            dialog.close();
                        }
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.close();
                    }
                });
            default:
                break;
        }
    }

}
