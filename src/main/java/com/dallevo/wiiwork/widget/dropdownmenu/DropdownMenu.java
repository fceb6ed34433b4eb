package com.dallevo.wiiwork.widget.dropdownmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter header: its title opens a list (or a custom view) below it; picking an item puts the
 * item's title in the header and closes the list. Menus bound together close each other. The
 * header starts with the layout's android:text, the filter's starting value.
 */
public class DropdownMenu extends LinearLayout {

    public TextView mTextTitle;
    private final TextView arrow;
    private final ListView listView;
    private View contentView;
    private PopupWindow popup;
    private OnDropdownItemClickListener itemClickListener;
    List<DropdownMenu> group = new ArrayList<>();

    public DropdownMenu(Context context) {
        this(context, null);
    }

    public DropdownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTextTitle = new TextView(context);
        mTextTitle.setSingleLine(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTextTitle.setText(a.getText(0));
        a.recycle();
        mTextTitle.setTextColor(Color.DKGRAY);
        addView(mTextTitle);
        arrow = new TextView(context);
        arrow.setText(" ▼");
        arrow.setTextColor(Color.GRAY);
        arrow.setTextSize(10);
        addView(arrow);

        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(parent, view, position, id);
            }
        });
        contentView = listView;

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                } else {
                    show();
                }
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnDropdownItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTitle(String title) {
        mTextTitle.setText(title);
    }

    /**
     * Shows content instead of the plain list; picks in list go to listener, and the content's
     * clear button (tagged by the caller through clearListener) closes the menu.
     */
    public void setCustomView(View content, ListView list, OnDropdownItemClickListener listener,
                              final OnDropdownClearListener clearListener) {
        this.contentView = content;
        this.itemClickListener = listener;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(parent, view, position, id);
            }
        });
        if (content instanceof com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView) {
            ((com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView) content).close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (clearListener != null) {
                        clearListener.onClick(v);
                    }
                }
            });
        }
        popup = null;
    }

    private void pick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Object item = adapter.getItem(position);
        if (adapter instanceof ArrayDropdownAdapter) {
            mTextTitle.setText(((ArrayDropdownAdapter) adapter).getTitleString(position));
        } else if (item != null) {
            mTextTitle.setText(item.toString());
        }
        dismiss();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void show() {
        for (DropdownMenu other : group) {
            if (other != this) {
                other.dismiss();
            }
        }
        if (popup == null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrow.setText(" ▼");
                }
            });
        }
        arrow.setText(" ▲");
        popup.showAsDropDown(this);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
