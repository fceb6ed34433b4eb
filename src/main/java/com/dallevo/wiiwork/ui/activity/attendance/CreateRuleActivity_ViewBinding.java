/*
 * Butter Knife binder for CreateRuleActivity: the constructor looks up every rule-editing view by
 * id and stores it in the matching activity field, and unbind sets each of those fields and the
 * stored target to null. Each lookup uses findRequiredViewAsType, so a layout lacking one of these
 * ids or holding a view of another type makes binding throw with the field name in the message.
 * The fields assigned in the constructor and the fields cleared in unbind are the same set.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class CreateRuleActivity_ViewBinding<T extends CreateRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreateRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Text inputs and the title bar come first; the department and date rows are bound as
    // RelativeLayouts, so their fields hold the container rows, not text views.
    target.rule_name = Utils.findRequiredViewAsType(source, R.id.rule_name, "field 'rule_name'", EditText.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TopBarView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", RelativeLayout.class);
    // Four row layouts, each paired with one of the TextViews bound just below: xiawuxiaban_layout
    // with xiawuxiaban, xiawushangban_layout with xiawushangban, shangwuxiaban_layout with
    // shangwuxiaban, and shangwushangban_layout with shangwushangban.
    target.xiawuxiaban_layout = Utils.findRequiredViewAsType(source, R.id.xiawuxiaban_layout, "field 'xiawuxiaban_layout'", RelativeLayout.class);
    target.xiawushangban_layout = Utils.findRequiredViewAsType(source, R.id.xiawushangban_layout, "field 'xiawushangban_layout'", RelativeLayout.class);
    target.shangwuxiaban_layout = Utils.findRequiredViewAsType(source, R.id.shangwuxiaban_layout, "field 'shangwuxiaban_layout'", RelativeLayout.class);
    target.shangwushangban_layout = Utils.findRequiredViewAsType(source, R.id.shangwushangban_layout, "field 'shangwushangban_layout'", RelativeLayout.class);
    target.xiawuxiaban = Utils.findRequiredViewAsType(source, R.id.xiawuxiaban, "field 'xiawuxiaban'", TextView.class);
    target.xiawushangban = Utils.findRequiredViewAsType(source, R.id.xiawushangban, "field 'xiawushangban'", TextView.class);
    target.shangwuxiaban = Utils.findRequiredViewAsType(source, R.id.shangwuxiaban, "field 'shangwuxiaban'", TextView.class);
    target.shangwushangban = Utils.findRequiredViewAsType(source, R.id.shangwushangban, "field 'shangwushangban'", TextView.class);
    target.date_work = Utils.findRequiredViewAsType(source, R.id.date_work, "field 'date_work'", TextView.class);
    target.pause_btn = Utils.findRequiredViewAsType(source, R.id.pause_btn, "field 'pause_btn'", TextView.class);
    // WiFi_SwitchButton is bound as an EaseSwitchButton from the easeui library and must be that
    // type in the layout.
    target.WiFi_SwitchButton = Utils.findRequiredViewAsType(source, R.id.WiFi_SwitchButton, "field 'WiFi_SwitchButton'", EaseSwitchButton.class);
    // The field named distance is bound to the view with id spinner_distance and must be an
    // EditText, so the field name and the id name differ.
    target.distance = Utils.findRequiredViewAsType(source, R.id.spinner_distance, "field 'distance'", EditText.class);
    target.userwifi_layout = Utils.findRequiredViewAsType(source, R.id.userwifi_layout, "field 'userwifi_layout'", LinearLayout.class);
    // AttendanceTarget is bound to the id kaoqing_department, another case where the field name
    // and the id name differ.
    target.AttendanceTarget = Utils.findRequiredViewAsType(source, R.id.kaoqing_department, "field 'AttendanceTarget'", TextView.class);
    target.checkbox_times = Utils.findRequiredViewAsType(source, R.id.checkbox_times, "field 'checkbox_times'", CheckBox.class);
    target.add_locations = Utils.findRequiredViewAsType(source, R.id.add_locations, "field 'add_locations'", TextView.class);
    target.add_wifi = Utils.findRequiredViewAsType(source, R.id.add_wifi, "field 'add_wifi'", TextView.class);
    // Two RecyclerViews for the location and wifi lists, each sitting below its matching
    // add_locations or add_wifi TextView above.
    target.location_lists = Utils.findRequiredViewAsType(source, R.id.location_lists, "field 'location_lists'", RecyclerView.class);
    target.wifi_lists = Utils.findRequiredViewAsType(source, R.id.wifi_lists, "field 'wifi_lists'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, so a view added to one list must
    // also be added to the other.
    target.rule_name = null;
    target.top_title = null;
    target.department = null;
    target.date = null;
    target.xiawuxiaban_layout = null;
    target.xiawushangban_layout = null;
    target.shangwuxiaban_layout = null;
    target.shangwushangban_layout = null;
    target.xiawuxiaban = null;
    target.xiawushangban = null;
    target.shangwuxiaban = null;
    target.shangwushangban = null;
    target.date_work = null;
    target.pause_btn = null;
    target.WiFi_SwitchButton = null;
    target.distance = null;
    target.userwifi_layout = null;
    target.AttendanceTarget = null;
    target.checkbox_times = null;
    target.add_locations = null;
    target.add_wifi = null;
    target.location_lists = null;
    target.wifi_lists = null;

    this.target = null;
  }
}
