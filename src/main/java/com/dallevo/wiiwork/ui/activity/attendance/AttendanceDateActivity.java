/*
 * Lets the user pick which weekdays count as attendance days and hands the choice back to the
 * screen that opened it. initData reads a week list and a customize map from the launching Intent,
 * builds a Monday-to-Sunday default when the list is empty, and shows the list through
 * WorkDaySelectAdapter. A map posted with the tag SendCustomize can later replace the contents of
 * the customize map. Tapping the title bar's right-hand text returns both the list and the map as
 * a RESULT_OK Intent and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.WorkWeek;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.attendance.adapter.WorkDaySelectAdapter;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 考勤日期（工作日）选择
 */

public class AttendanceDateActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView{
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.other)
    RelativeLayout other ;
    @BindView(R.id.list)
    MyListview list;
    @BindView(R.id.img)
    AliTextview img ;
    /**
     * Set before refreshAdapter first runs, so the adapter is built over whichever list initData
     * settled on: the incoming one or the default week.
     */
    public List<WorkWeek> workWeeks ;
    /**
     * Scratch reference used only while the default week is built; each day object is created,
     * filled and appended through it.
     */
    private WorkWeek currentWeek ;
    private WorkDaySelectAdapter adapter ;
    private Context context ;

    /**
     * Extra attendance settings that travel with the result. This screen never edits them itself:
     * the map starts empty, is swapped for the incoming customize extra, and is later refilled by
     * the SendCustomize event.
     */
    Map<String, Object> customize = new HashMap<String, Object>() ;

    /**
     * Clears the current map and then copies in every entry of the posted map. Later structural
     * changes to the sender's map object therefore do not show here, and the map reference that
     * goes out with the result stays the same object.
     */
    @Subscriber(tag="SendCustomize")
    public void EnvenBusReferesh(Map<String, Object> customize){
        this.customize.clear();
        this.customize.putAll(customize);
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so root layout params from the XML are not applied here.
        return LayoutInflater.from(this).inflate(R.layout.activity_attendance_date, null, false);
    }

    @Override
    protected void initData() {
        context = this ;
        top_title.mTvTitle.setText("考勤日期") ;
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the list and map in whatever state they hold at the moment of the tap,
                // under the keys WorkWeek and customize.
                Intent intent = new Intent() ;
                intent.putExtra("WorkWeek", (Serializable) workWeeks) ;
                intent.putExtra("customize", (Serializable) customize) ;
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        top_title.setActivity(this);
        workWeeks = new ArrayList<>();
        // Each extra is read twice, once to test for null and once to use. Without WEEKLIST the
        // empty ArrayList above stays in place, and that triggers the default week below.
        if (getIntent().getSerializableExtra("WEEKLIST")!=null){
            workWeeks = (List<WorkWeek>) getIntent().getSerializableExtra("WEEKLIST") ;
        }
        if (getIntent().getSerializableExtra("customize")!=null){
            customize = (Map<String, Object>) getIntent().getSerializableExtra("customize") ;
        }

        // Default week when nothing was passed in. Ids run 1 to 6 for Monday to Saturday and 0 for
        // Sunday, and day values run 2 to 7 for Monday to Saturday and 1 for Sunday. Monday to
        // Friday are checked and the weekend is not. A non-empty incoming list is shown as it is,
        // with no defaults merged in.
        if (workWeeks.size()==0) {
            currentWeek = new WorkWeek();
            currentWeek.setId("1");
            currentWeek.setAlias("一");
            currentWeek.setDay(2);
            currentWeek.setWay("星期一");
            currentWeek.setCheck(true);
            workWeeks.add(currentWeek);

            currentWeek = new WorkWeek();
            currentWeek.setId("2");
            currentWeek.setAlias("二");
            currentWeek.setDay(3);
            currentWeek.setWay("星期二");
            currentWeek.setCheck(true);
            workWeeks.add(currentWeek);

            currentWeek = new WorkWeek();
            currentWeek.setId("3");
            currentWeek.setAlias("三");
            currentWeek.setDay(4);
            currentWeek.setWay("星期三");
            currentWeek.setCheck(true);
            workWeeks.add(currentWeek);

            currentWeek = new WorkWeek();
            currentWeek.setId("4");
            currentWeek.setAlias("四");
            currentWeek.setDay(5);
            currentWeek.setWay("星期四");
            currentWeek.setCheck(true);
            workWeeks.add(currentWeek);

            currentWeek = new WorkWeek();
            currentWeek.setId("5");
            currentWeek.setAlias("五");
            currentWeek.setDay(6);
            currentWeek.setWay("星期五");
            currentWeek.setCheck(true);
            workWeeks.add(currentWeek);

            currentWeek = new WorkWeek();
            currentWeek.setId("6");
            currentWeek.setAlias("六");
            currentWeek.setDay(7);
            currentWeek.setWay("星期六");
            currentWeek.setCheck(false);
            workWeeks.add(currentWeek);

            currentWeek = new WorkWeek();
            currentWeek.setId("0");
            currentWeek.setAlias("日");
            currentWeek.setDay(1);
            currentWeek.setWay("星期日");
            currentWeek.setCheck(false);
            workWeeks.add(currentWeek);
        }


        // Must run after workWeeks is settled for this screen, since the first call hands that
        // list to the new adapter.
        refreshAdapter();
       other.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Opened with plain startActivity, so this screen gets no result back from it;
               // customize updates reach here only through SendCustomize. The list goes under the
               // key workWeek, not the WEEKLIST key this screen reads.
               Intent intent = new Intent(context,AdditionalAttendanceDate.class) ;
               intent.putExtra("workWeek", (Serializable) workWeeks) ;
               intent.putExtra("customize", (Serializable) customize) ;
               startActivity(intent);
           }
       });
    }

    /**
     * Creates the adapter on the first call and binds it to the list; later calls only notify it.
     * If workWeeks were reassigned, the new list would not reach an existing adapter.
     */
    public void refreshAdapter() {
        if(adapter ==null){
           adapter = new WorkDaySelectAdapter(context,R.layout.item_way, workWeeks) ;
            list.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The OfficeView callbacks for items, paging and loading have no work on this screen, and
     * getRxPermissions returns null.
     */
    @Override
    public void updateItem(Object o, int i) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component from the app component with a PageModule bound to this view,
        // then injects this activity's dependencies.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as a snackbar through UiUtils.
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
