/*
 * Copies the eighteen views of PersonnelAdministrationActivity from a source view into its fields,
 * and on unbind sets all of them and its own target to null. Every lookup is required, so a
 * missing id or wrong view type fails during binding instead of leaving a null field. That is why
 * the activity uses these fields in initData without null checks.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PersonnelAdministrationActivity_ViewBinding<T extends PersonnelAdministrationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonnelAdministrationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field only for the error message raised when the lookup fails.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.tongzhigonggao = Utils.findRequiredViewAsType(source, R.id.tongzhigonggao, "field 'tongzhigonggao'", LinearLayout.class);
    target.zuzhijiagou = Utils.findRequiredViewAsType(source, R.id.zuzhijiagou, "field 'zuzhijiagou'", LinearLayout.class);
    target.xingzhnegjilu = Utils.findRequiredViewAsType(source, R.id.xingzhnegjilu, "field 'xingzhnegjilu'", LinearLayout.class);
    target.staff_manager_layout = Utils.findRequiredViewAsType(source, R.id.staff_manager_layout, "field 'staff_manager_layout'", LinearLayout.class);
    target.renyuandiaodong = Utils.findRequiredViewAsType(source, R.id.renyuandiaodong, "field 'renyuandiaodong'", LinearLayout.class);
    target.shiyongguanli = Utils.findRequiredViewAsType(source, R.id.shiyongguanli, "field 'shiyongguanli'", LinearLayout.class);
    target.zhichengguanli = Utils.findRequiredViewAsType(source, R.id.zhichengguanli, "field 'zhichengguanli'", LinearLayout.class);
    target.renshidangan = Utils.findRequiredViewAsType(source, R.id.renshidangan, "field 'renshidangan'", LinearLayout.class);
    target.lizhiguanli = Utils.findRequiredViewAsType(source, R.id.lizhiguanli, "field 'lizhiguanli'", LinearLayout.class);
    target.zhanghaodongjie = Utils.findRequiredViewAsType(source, R.id.zhanghaodongjie, "field 'zhanghaodongjie'", LinearLayout.class);
    target.peixunguanli = Utils.findRequiredViewAsType(source, R.id.peixunguanli, "field 'peixunguanli'", LinearLayout.class);
    target.renlifenxi = Utils.findRequiredViewAsType(source, R.id.renlifenxi, "field 'renlifenxi'", LinearLayout.class);
    target.renshihetong = Utils.findRequiredViewAsType(source, R.id.renshihetong, "field 'renshihetong'", LinearLayout.class);
    target.birthdayWish = Utils.findRequiredViewAsType(source, R.id.birthdayWish, "field 'birthdayWish'", LinearLayout.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title = null;
    target.tongzhigonggao = null;
    target.zuzhijiagou = null;
    target.xingzhnegjilu = null;
    target.staff_manager_layout = null;
    target.renyuandiaodong = null;
    target.shiyongguanli = null;
    target.zhichengguanli = null;
    target.renshidangan = null;
    target.lizhiguanli = null;
    target.zhanghaodongjie = null;
    target.peixunguanli = null;
    target.renlifenxi = null;
    target.renshihetong = null;
    target.birthdayWish = null;
    // Clearing week, date and time is what the activity's clock task guards against; a tick after
    // this point finds them null and skips the update.
    target.week = null;
    target.date = null;
    target.time = null;

    // Dropping target releases the activity from this binding object.
    this.target = null;
  }
}
