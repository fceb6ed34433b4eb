/*
 * Lets the user build the list of form fields for a ProcessEntity passed in under the "PROCESS"
 * extra, and returns that same entity with its field list replaced when the top-bar right button
 * is tapped. The fields live in mArtists, and JazzAdapter is built over that list, so adds, edits
 * and drag-reorders all change the one list. Adding and editing both use a CustomDialog whose type
 * row opens FieldTypeActivity with request code 100. onActivityResult stores the picked type in
 * the shared table field and writes its name into the open dialog. A field is saved only once it
 * has a non-empty name and table is non-null.
 */
package com.dallevo.wiiwork.activity.process;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.CustomerTable;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.CustomDialog;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表单
 */
public class CustomFormActivity extends BaseActivity {
    private TopBarView top_title;
    private TextView tv_img;
    private DragSortListView lv;
    private LinearLayout add_layut;
    /**
     * Most recently created dialog; onActivityResult writes the picked type name into it, so it
     * has to be the dialog that launched FieldTypeActivity.
     */
    private CustomDialog dailog;
    /**
     * Field type for the dialog that is open: null after the add button is tapped, the item itself
     * when editing starts, and replaced by the result from FieldTypeActivity. The positive buttons
     * copy type, type name, description, value1, value2 and enable from it.
     */
    private CustomerTable table;
    private ProcessEntity process;
    private Context context;
    private AlertDialog dlg;
    /**
     * Backing list of fields, seeded from the process's form items and handed back whole on
     * finish; ArrayAdapter keeps this same list object, so changes made through the adapter land
     * here too.
     */
    private ArrayList<CustomerTable> mArtists = new ArrayList<>();
    private JazzAdapter adapter;     //适配器
    /**
     * Moves a dragged row by removing it and then inserting it at the target index. For example,
     * dropping from 0 to 2 in [A,B,C] gives [B,C,A]. ArrayAdapter's remove and insert notify the
     * list view by default, so the rows refresh without rebuilding the adapter.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            CustomerTable item = adapter.getItem(from);

            adapter.remove(item);
            adapter.insert(item, to);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customform);
        // The caller must put a ProcessEntity under "PROCESS"; if its form items are null the list
        // simply starts empty.
        process = (ProcessEntity) getIntent().getSerializableExtra("PROCESS");
        if (process.getFormitems() != null) {
            mArtists.addAll(process.getFormitems());
        }
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("自定义表单");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the edited list, with new, edited and reordered fields, inside the
                // same entity and under the same "PROCESS" key it arrived with.
                process.setFormitems(mArtists);
                Intent intent = new Intent();
                intent.putExtra("PROCESS", process);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        top_title.setActivity(this);
        tv_img = (TextView) findViewById(R.id.tv_img);
        tv_img.setTypeface(iconfont);
        tv_img.setTextSize(30);
        lv = (DragSortListView) findViewById(R.id.list);
        SetAdapter();
        add_layut = (LinearLayout) findViewById(R.id.add_layut);
        add_layut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the type makes the user pick one through FieldTypeActivity before the
                // new field can be saved, so an earlier pick or an edited item's type does not
                // carry over.
                table = null;
                dailog = new CustomDialog(context);
                dailog.setTitle("添加字段");
                dailog.setCheckbox("必填");
                dailog.setSelectTitle("字段类型");
                dailog.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = dailog.getEditText();
                        if (content.length() == 0) {
                            Toast.makeText(context, "请输入字段名称", Toast.LENGTH_SHORT).show();
                        } else if (table == null) {
                            Toast.makeText(context, "请选择字段类型", Toast.LENGTH_SHORT).show();
                        } else {
                            dailog.dismiss();
                            // A fresh CustomerTable is built from the typed name, the required
                            // checkbox and the chosen type's attributes, then appended; SetAdapter
                            // rebuilds the adapter over mArtists so the new row shows.
                            CustomerTable tables = new CustomerTable();
                            tables.setName(content);
                            tables.setType(table.getType());
                            tables.setTypeName(table.getTypeName());
                            tables.setTypeDescribe(table.getTypeDescribe());
                            tables.setRequired(dailog.checkbox.isChecked() ? true : false);
                            tables.setValue1(table.getValue1());
                            tables.setValue2(table.getValue2());
                            tables.setEnable(table.getEnable());
                            mArtists.add(tables);
                            SetAdapter();
                        }
                    }
                });
                dailog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dailog.dismiss();
                    }
                });
                dailog.setSelectLayoutClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Request code 100 routes the chosen type back through onActivityResult
                        // into table and into this dialog's type label.
                        Intent intent = new Intent(context, FieldTypeActivity.class);
                        startActivityForResult(intent, 100);
                    }
                });
                dailog.setCheckbox_ChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    }
                });
            }
        });
        lv.setDropListener(onDrop);
    }


    /**
     * Caches a row's child views on the row's tag, so reused rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView title;
        TextView title_fu;
        AliTextview img;
        AliTextview drag_handle;
    }

    class JazzAdapter extends ArrayAdapter<CustomerTable> {
        public JazzAdapter(List<CustomerTable> artists) {
            super(context, R.layout.jazz_process_list_item,
                    R.id.artist_name_textview, artists);

        }

        /**
         * ArrayAdapter's own getView inflates jazz_process_list_item, or reuses convertView, and
         * fills artist_name_textview. A row that differs from convertView was just inflated and
         * gets a new ViewHolder; a reused row already carries one. Title and subtitle then come
         * from mArtists at this position, and tapping img opens an edit dialog for that field.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            if (v != convertView && v != null) {
                ViewHolder holder = new ViewHolder();
                holder.img = (AliTextview) v.findViewById(R.id.img);
                holder.title = (TextView) v.findViewById(R.id.title);
                holder.title_fu = (TextView) v.findViewById(R.id.title_fu);
                holder.drag_handle = (AliTextview) v
                        .findViewById(R.id.drag_handle);
                v.setTag(holder);
            }
            final ViewHolder holder = (ViewHolder) v.getTag();
            holder.title.setText(mArtists.get(position).getName());
            holder.title_fu.setText(mArtists.get(position).getTypeName());
            holder.img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Starting with the current field as the type lets the user change only the
                    // name or the required flag without picking a type again; choosing a type in
                    // FieldTypeActivity replaces table through onActivityResult.
                    table = mArtists.get(position);
                    dailog = new CustomDialog(context);
                    dailog.setTitle("编辑字段");
                    dailog.setEditText(mArtists.get(position).getName());
                    dailog.setCheckbox("必填");
                    dailog.setSelectTitle("字段类型");
                    dailog.setSelectTitleContact(mArtists.get(position).getTypeName());
                    dailog.setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = dailog.getEditText();
                            if (content.length() == 0) {
                                Toast.makeText(context, "请输入字段名称", Toast.LENGTH_SHORT).show();
                            } else if (table == null) {
                                Toast.makeText(context, "请选择字段类型", Toast.LENGTH_SHORT).show();
                            } else {
                                dailog.dismiss();
                                CustomerTable tables = new CustomerTable();
                                tables.setName(content);
                                tables.setType(table.getType());
                                tables.setTypeName(table.getTypeName());
                                tables.setTypeDescribe(table.getTypeDescribe());
                                tables.setRequired(dailog.checkbox.isChecked() ? true : false);
                                tables.setValue1(table.getValue1());
                                tables.setValue2(table.getValue2());
                                tables.setEnable(table.getEnable());
                                // replace the edited field in place
                                mArtists.set(position, tables);
                                // A new adapter over the same list redraws every row, so the
                                // replaced field's name and type name appear.
                                adapter = new JazzAdapter(mArtists);
                                lv.setAdapter(adapter);
                            }
                        }
                    });
                    dailog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dailog.dismiss();
                        }
                    });
                    dailog.setSelectLayoutClick(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, FieldTypeActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    });
                    dailog.setCheckbox_ChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                        }
                    });
                }
            });
            return v;

        }
    }

    /**
     * Wraps mArtists in a new JazzAdapter and sets it on the list, which redraws all rows from the
     * current field list.
     */
    private void SetAdapter() {
        adapter = new JazzAdapter(mArtists);
        lv.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a code-100 result with RESULT_OK and a non-null "CustomerTable" extra changes the
        // chosen type; a cancelled pick leaves table and the dialog label as they were.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (data.getSerializableExtra("CustomerTable") != null) {
                    table = (CustomerTable) data.getSerializableExtra("CustomerTable");
                    dailog.select_name.setText(table.getTypeName());
                }

            }
        }
    }
}
