/*
 * Shows one attendance record in a list row as a time text and a label text. setData casts the
 * list item and hands it to bindAttendanceRecord, which picks one of two sets of record fields
 * depending on whether the record's type is set. Both bound views are optional and may be null
 * when the row layout lacks them, so each write checks its view first.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.base.BaseHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRecord;
import com.dallevo.wiiwork.util.DateUtils;

import rx.Observable;

public class AttendanceRecordItemHolder extends BaseHolder {

    @Nullable
    @BindView(R.id.time)
    TextView mtime;
    @Nullable
    @BindView(R.id.type)
    TextView type;

    /**
     * The list item must be an AttendanceRecord, or the cast throws ClassCastException.
     */
    @Override
    public void setData(Object data) {
        bindAttendanceRecord((AttendanceRecord) data);
    }

    public AttendanceRecordItemHolder(View itemView) {
        super(itemView);
    }


    /**
     * With a type set, the row shows the work time (or blank text when it is absent) and the
     * address. Without a type, it shows the clock time and a label chosen from the clock type
     * code. Observable.just emits its single value synchronously on subscribe, so each text is set
     * at once on the calling thread.
     */
    public void bindAttendanceRecord(AttendanceRecord attendanceRecord) {
        if (attendanceRecord.getType() != null) {
            if (attendanceRecord.getWtime() != null) {
                if (mtime != null) {

                    // Appending "000" to the decimal string multiplies the value by 1000, so
                    // 1500000000 becomes 1500000000000 before it is formatted as hours, minutes
                    // and seconds.
                    Observable.just(DateUtils.format(Long.parseLong(attendanceRecord.getWtime() + "000"), "HH:mm:ss")).subscribe(RxTextView.text(mtime));
                }
            } else {
                if (mtime != null) {
                    // Writing empty text keeps a recycled row from still showing the previous
                    // record's time.
                    Observable.just("").subscribe(RxTextView.text(mtime));
                }
            }
            if (type != null) {
                Observable.just(attendanceRecord.getAddress()).subscribe(RxTextView.text(type));
            }
        } else {
            if (mtime != null)
                Observable.just(DateUtils.format(Long.parseLong(attendanceRecord.getClocktime() + "000"), "HH:mm:ss")).subscribe(RxTextView.text(mtime));
            if (type != null) {
                // Codes "1" and "3" get the same label, as do "2" and "4"; "5" and "6" each have
                // their own. For any other code no text is set. getClocktype must be non-null
                // here.
                if (attendanceRecord.getClocktype().equals("1"))
                    Observable.just("签到").subscribe(RxTextView.text(type));
                else if (attendanceRecord.getClocktype().equals("2"))
                    Observable.just("签退").subscribe(RxTextView.text(type));
                else if (attendanceRecord.getClocktype().equals("3"))
                    Observable.just("签到").subscribe(RxTextView.text(type));
                else if (attendanceRecord.getClocktype().equals("4"))
                    Observable.just("签退").subscribe(RxTextView.text(type));
                else if (attendanceRecord.getClocktype().equals("5"))
                    Observable.just("加班签到").subscribe(RxTextView.text(type));
                else if (attendanceRecord.getClocktype().equals("6"))
                    Observable.just("加班签退").subscribe(RxTextView.text(type));
            }

        }
    }


}
