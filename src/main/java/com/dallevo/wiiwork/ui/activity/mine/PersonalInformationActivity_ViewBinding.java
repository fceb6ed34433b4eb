/*
 * Wires a PersonalInformationActivity to its layout. The constructor finds 35 views under source
 * and writes them into the activity's fields: a top bar, row RelativeLayouts, the TextViews that
 * show values, and an EaseImageView. unbind sets the same 35 fields back to null.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null here means the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Every lookup is required. If any id is absent from source, or has a different view class,
     * construction stops with an IllegalStateException at that field, and the fields after it stay
     * unassigned.
     */
    @UiThread
    public PersonalInformationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The field and id names differ here: top_title is found under R.id.title, the same id the
        // ModifyPasswordActivity binding uses.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field \'top_title\'", TopBarView.class);
        // The row containers are typed as RelativeLayout. Changing one of them in the layout to
        // another class makes this lookup throw, rather than failing at a later cast.
        target.name_layout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field \'name_layout\'", RelativeLayout.class);
        target.sex_layout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field \'sex_layout\'", RelativeLayout.class);
        target.jobnumber_layout = Utils.findRequiredViewAsType(source, R.id.jobnumber_layout, "field \'jobnumber_layout\'", RelativeLayout.class);
        target.birthday_layout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field \'birthday_layout\'", RelativeLayout.class);
        target.origin_layout = Utils.findRequiredViewAsType(source, R.id.origin_layout, "field \'origin_layout\'", RelativeLayout.class);
        target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field \'address_layout\'", RelativeLayout.class);
        target.family_layout = Utils.findRequiredViewAsType(source, R.id.family_layout, "field \'family_layout\'", RelativeLayout.class);
        target.education_layout = Utils.findRequiredViewAsType(source, R.id.education_layout, "field \'education_layout\'", RelativeLayout.class);
        target.major_layout = Utils.findRequiredViewAsType(source, R.id.major_layout, "field \'major_layout\'", RelativeLayout.class);
        target.graduation_time_layout = Utils.findRequiredViewAsType(source, R.id.graduation_time_layout, "field \'graduation_time_layout\'", RelativeLayout.class);
        target.induction_time_layout = Utils.findRequiredViewAsType(source, R.id.induction_time_layout, "field \'induction_time_layout\'", RelativeLayout.class);
        target.mail_layout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field \'mail_layout\'", RelativeLayout.class);
        target.card_layout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field \'card_layout\'", RelativeLayout.class);
        // card_img_layout is the only row with no matching value TextView among the bindings
        // below.
        target.card_img_layout = Utils.findRequiredViewAsType(source, R.id.card_img_layout, "field \'card_img_layout\'", RelativeLayout.class);
        target.autograph_layout = Utils.findRequiredViewAsType(source, R.id.autograph_layout, "field \'autograph_layout\'", RelativeLayout.class);
        // The value TextViews follow in the same order as their rows, each found under an id
        // spelled like its field.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field \'name\'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field \'sex\'", TextView.class);
        target.jobnumber = Utils.findRequiredViewAsType(source, R.id.jobnumber, "field \'jobnumber\'", TextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field \'birthday\'", TextView.class);
        target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field \'origin\'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field \'address\'", TextView.class);
        target.family = Utils.findRequiredViewAsType(source, R.id.family, "field \'family\'", TextView.class);
        target.education = Utils.findRequiredViewAsType(source, R.id.education, "field \'education\'", TextView.class);
        target.major = Utils.findRequiredViewAsType(source, R.id.major, "field \'major\'", TextView.class);
        target.graduation_time = Utils.findRequiredViewAsType(source, R.id.graduation_time, "field \'graduation_time\'", TextView.class);
        target.induction_time = Utils.findRequiredViewAsType(source, R.id.induction_time, "field \'induction_time\'", TextView.class);
        target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field \'mail\'", TextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field \'card\'", TextView.class);
        target.autograph = Utils.findRequiredViewAsType(source, R.id.autograph, "field \'autograph\'", TextView.class);
        // reviseFace is another RelativeLayout, and face is an EaseImageView from the easeui
        // widget package; both are bound the same required way.
        target.reviseFace = Utils.findRequiredViewAsType(source, R.id.reviseFace, "field \'reviseFace\'", RelativeLayout.class);
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field \'face\'", EaseImageView.class);
        target.dep = Utils.findRequiredViewAsType(source, R.id.dep, "field \'dep\'", TextView.class);
        target.post = Utils.findRequiredViewAsType(source, R.id.post, "field \'post\'", TextView.class);
        target.titlt = Utils.findRequiredViewAsType(source, R.id.titlt, "field \'titlt\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is read into a local first; a second call finds it null and throws, so double
        // unbinding is reported rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to its views. Code that reads these
        // fields after unbind gets null.
        target.top_title = null;
        target.name_layout = null;
        target.sex_layout = null;
        target.jobnumber_layout = null;
        target.birthday_layout = null;
        target.origin_layout = null;
        target.address_layout = null;
        target.family_layout = null;
        target.education_layout = null;
        target.major_layout = null;
        target.graduation_time_layout = null;
        target.induction_time_layout = null;
        target.mail_layout = null;
        target.card_layout = null;
        target.card_img_layout = null;
        target.autograph_layout = null;
        target.name = null;
        target.sex = null;
        target.jobnumber = null;
        target.birthday = null;
        target.origin = null;
        target.address = null;
        target.family = null;
        target.education = null;
        target.major = null;
        target.graduation_time = null;
        target.induction_time = null;
        target.mail = null;
        target.card = null;
        target.autograph = null;
        target.reviseFace = null;
        target.face = null;
        target.dep = null;
        target.post = null;
        target.titlt = null;

        // This is cleared last, so the binder itself also stops holding the activity.
        this.target = null;
    }
}
