/*
 * Shows a date picker and a time picker in an alert dialog. When OK is pressed, it builds a
 * "year-month-day hour:minute:00" string from them and hands it to the public listener, unless the
 * chosen time is less than a minute after now, in which case only a toast appears. The caller must
 * set the listener first; with no listener, OK just closes the dialog. The other overridden
 * lifecycle methods call the superclass and then report the event to the Sensors Data tracking
 * helper.
 */
package com.ralleria.printer.ui.food;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralleria.printer.R;
import com.ralleria.printer.utils.DateUtil;
import com.ralleria.printer.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChooseOptionDateDialog extends DialogFragment {

    /**
     * Receives the assembled date-time text, and only after the one-minute check passes.
     */
    public interface DateSelectListener {
        void onDateSelected(String dateTime);
    }

    public DateSelectListener listener;

    /**
     * Both pickers are looked up from the inflated layout in onCreateDialog and read later in
     * confirmDateTime, so that method assumes the dialog was already created.
     */
    DatePicker datePicker;
    TimePicker timePicker;

    /**
     * Formats the selection without zero padding, so month 3 and minute 5 are written as "3" and
     * "5". It then compares the result with the current time from DateUtil.
     */
    private void confirmDateTime() {
        String now = DateUtil.getNowDateTime();
        int year = datePicker.getYear();
        // DatePicker months are zero-based, so the first month reads 0 and is written as 1.
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        int hour;
        int minute;
        // getHour and getMinute exist from API level 23; older devices fall back to the deprecated
        // getCurrentHour and getCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = timePicker.getHour();
            minute = timePicker.getMinute();
        } else {
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();
        }
        String dateSelected = year + "-" + month + "-" + day + " " +hour +":" + minute + ":00";
        // the selected time must be at least one minute ahead of now
        if(DateUtil.diffSeconds(now, dateSelected) < 60L){
            // The dialog still closes after the toast, because an AlertDialog button dismisses it
            // once its click listener returns.
            ToastUtil.showToast(getContext(), getString(R.string.choose_date_too_near), 0);
        } else {
            listener.onDateSelected(dateSelected);
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the builder's setView supplies the container.
        View layout = inflater.inflate(R.layout.dialog_choose_option_date, null);
        datePicker = layout.findViewById(R.id.date);
        timePicker = layout.findViewById(R.id.time);
        builder.setView(layout).setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int id) {
                                if (listener != null) {
                                    confirmDateTime();
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                            }
                        });
        return builder.create();

    }
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
