package com.dallevo.wiiwork.activity.customermanagement.adapter;

import android.widget.BaseAdapter;

/**
 * 用于LinearLayout的适配器: ContactAdapter only declares one; no member of it is used.
 */
public abstract class AdapterForLinearLayout extends BaseAdapter {
}
