/*
 * initViews wires two switches and three pickers and leaves them disabled. initData then asks
 * BookingOrderPresenter for the settings, and showBookingInfo fills in the page and enables it.
 * Each change builds a Gson copy of info with one field altered and sends it through
 * updateBookingOrderSetting. refreshBooking loads the settings again, which brings the page back
 * through showBookingInfo. The binding flag keeps the page's own setChecked calls from being sent
 * as user changes.
 */
package com.ralleria.printer.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.me.BookingOrderInfoBean;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.BookingView;
import com.ralleria.printer.ui.me.settings.BookingOrderPresenter;
import com.ralleria.printer.utils.ToastUtil;

import java.util.List;

/**
 * Page SETTING_BOOKING: whether the shop takes booking orders, the earliest and latest day a
 * customer may book, the reminder time before a booking is due and whether bookings come in
 * while the shop is closed. The page always shows what the server holds: a change is sent as a
 * copy of the loaded settings and shown once the server accepted it and the settings were read
 * again.
 */
public class BookingSettingFragment extends BaseFragment implements BookingView {

    private BookingOrderPresenter presenter;
    /**
     * The settings last loaded. It is null until the first showBookingInfo, and every handler
     * returns early while it is null. This class never edits it in place; changes always go to a
     * copy.
     */
    private BookingOrderInfoBean info;
    /** True while the switches are set from the loaded settings (no change to send). */
    private boolean binding;

    /**
     * Found in initViews. The three picker rows are not held as fields; they are looked up by id
     * again in setEnabled.
     */
    private Switch reservation;
    private Switch idleTime;
    private TextView minDays;
    private TextView minDaysTips;
    private TextView maxDays;
    private TextView maxDaysTips;
    private TextView remindTime;
    private TextView remindTimeTips;
    private TextView idleTimeTips;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_booking_setting;
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new BookingOrderPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        View root = requireView();
        reservation = root.findViewById(R.id.s_reservation);
        idleTime = root.findViewById(R.id.s_idle_time);
        minDays = root.findViewById(R.id.tv_min_days);
        minDaysTips = root.findViewById(R.id.tv_min_days_tips);
        maxDays = root.findViewById(R.id.tv_max_days);
        maxDaysTips = root.findViewById(R.id.tv_max_days_tips);
        remindTime = root.findViewById(R.id.tv_remind_time);
        remindTimeTips = root.findViewById(R.id.tv_remind_time_tips);
        idleTimeTips = root.findViewById(R.id.tv_idle_time_tips);

        // Runs for user taps and for setChecked calls alike. undoUserChange tells them apart and
        // flips the switch back before the change is sent.
        reservation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (undoUserChange(buttonView, isChecked)) {
                    // The copy is made after the undo, so the object sent carries isChecked while
                    // the switch on screen still shows the old value.
                    BookingOrderInfoBean next = copy();
                    next.setReservation(isChecked);
                    presenter.updateBookingOrderSetting(next);
                }
            }
        });
        idleTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (undoUserChange(buttonView, isChecked)) {
                    BookingOrderInfoBean next = copy();
                    next.setAllow_in_idle_time(isChecked);
                    presenter.updateBookingOrderSetting(next);
                }
            }
        });

        root.findViewById(R.id.ll_min_days).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null) return;
                pick(getString(R.string.booking_min_days), info.getReservation_min_days_tips(),
                        info.getReservation_min_days_options(), info.getReservation_min_days(),
                        new SettingListDialog.OnItemSelectListener<String>() {
                            @Override
                            public void onSelect(String item) {
                                // A minimum after the current maximum is refused here, for example
                                // min 5 with max 3. Equal values such as 3 and 3 pass, because
                                // isAfter is strict.
                                if (isAfter(item, info.getReservation_max_days())) {
                                    ToastUtil.showToast(getActivity(), getString(R.string.booking_days_invalid), Toast.LENGTH_SHORT);
                                    return;
                                }
                                BookingOrderInfoBean next = copy();
                                next.setReservation_min_days(item);
                                presenter.updateBookingOrderSetting(next);
                            }
                        });
            }
        });
        root.findViewById(R.id.ll_max_days).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null) return;
                pick(getString(R.string.booking_max_days), info.getReservation_max_days_tips(),
                        info.getReservation_max_days_options(), info.getReservation_max_days(),
                        new SettingListDialog.OnItemSelectListener<String>() {
                            @Override
                            public void onSelect(String item) {
                                // The same rule from the other side: max 2 with min 4 is refused,
                                // while max 4 with min 4 is sent.
                                if (isAfter(info.getReservation_min_days(), item)) {
                                    ToastUtil.showToast(getActivity(), getString(R.string.booking_days_invalid), Toast.LENGTH_SHORT);
                                    return;
                                }
                                BookingOrderInfoBean next = copy();
                                next.setReservation_max_days(item);
                                presenter.updateBookingOrderSetting(next);
                            }
                        });
            }
        });
        root.findViewById(R.id.ll_remind_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null) return;
                pick(getString(R.string.booking_remind_time), info.getRemind_time_tips(),
                        info.getRemind_time_options(), info.getRemind_time(),
                        new SettingListDialog.OnItemSelectListener<Integer>() {
                            @Override
                            public void onSelect(Integer item) {
                                BookingOrderInfoBean next = copy();
                                next.setRemind_time(item);
                                presenter.updateBookingOrderSetting(next);
                            }
                        });
            }
        });
        // Stays disabled until the first showBookingInfo, so nothing can be changed before info
        // exists.
        setEnabled(false);
    }

    @Override
    protected void initData() {
        presenter.loadBookingOrderSetting();
    }

    @Override
    public void showBookingInfo(BookingOrderInfoBean info) {
        this.info = info;
        // Raised around setChecked because setChecked fires the listeners. Without it, loading the
        // settings would flip the switches back and send them as a change.
        binding = true;
        reservation.setChecked(info.isReservation());
        idleTime.setChecked(info.isAllow_in_idle_time());
        binding = false;
        // nonNull keeps a missing day value from being formatted as the word null.
        minDays.setText(getString(R.string.booking_days, nonNull(info.getReservation_min_days())));
        maxDays.setText(getString(R.string.booking_days, nonNull(info.getReservation_max_days())));
        remindTime.setText(getString(R.string.booking_minutes, info.getRemind_time()));
        showTips(minDaysTips, info.getReservation_min_days_tips());
        showTips(maxDaysTips, info.getReservation_max_days_tips());
        showTips(remindTimeTips, info.getRemind_time_tips());
        showTips(idleTimeTips, info.getAllow_in_idle_time_tips());
        // Enabled only after info and every field are set, so the handlers always see loaded
        // settings.
        setEnabled(true);
    }

    @Override
    public void refreshBooking() {
        // show what the server now holds
        presenter.loadBookingOrderSetting();
    }

    /**
     * A switch the user flipped is put back until the server accepted the change; true when the
     * change is the user's and is to be sent.
     */
    private boolean undoUserChange(CompoundButton button, boolean isChecked) {
        // Returns false both while the page is setting switches itself and before any settings
        // exist.
        if (binding || info == null) {
            return false;
        }
        // binding is raised for the put-back too, because setChecked re-enters the listener.
        // Without it, the reversal would be sent as a second change.
        binding = true;
        button.setChecked(!isChecked);
        binding = false;
        return true;
    }

    private <T> void pick(String title, String subtitle, List<T> options, T current,
                          final SettingListDialog.OnItemSelectListener<T> onPick) {
        // No dialog opens when there are no options or no activity is attached; the tap then does
        // nothing.
        if (options == null || options.isEmpty() || getActivity() == null) {
            return;
        }
        // Options are compared as strings, so String and Integer options match current alike. For
        // example, options [15, 30] with current 30 select index 1. The last match wins, and -1 is
        // passed on when current is not among the options.
        int selected = -1;
        for (int i = 0; i < options.size(); i++) {
            if (TextUtils.equals(String.valueOf(options.get(i)), String.valueOf(current))) {
                selected = i;
            }
        }
        final SettingListDialog<T> dialog = new SettingListDialog.Builder<T>(getActivity())
                .setTitle(title)
                .setSubtitle(subtitle)
                .setItems(options)
                .setSelectedIndex(selected)
                .build();
        dialog.setListener(new SettingListDialog.OnItemSelectListener<T>() {
            @Override
            public void onSelect(T item) {
                // The dialog is dismissed before onPick runs, so a refusal toast from a min or max
                // check appears after the dialog has closed.
                dialog.dismiss();
                onPick.onSelect(item);
            }
        });
        dialog.show();
    }

    /** A copy of the loaded settings, so a refused change leaves them as they are. */
    private BookingOrderInfoBean copy() {
        // The JSON round trip copies every field Gson writes, nested option lists included, so
        // edits to the copy never reach info.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(info), BookingOrderInfoBean.class);
    }

    /** Whether day a comes after day b; days that aren't numbers are left to the server. */
    private static boolean isAfter(String a, String b) {
        try {
            // trim allows padded numbers; for example, " 7" against "3" gives true. Null or
            // non-numeric text throws and yields false, so the change is sent anyway.
            return Integer.parseInt(a.trim()) > Integer.parseInt(b.trim());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static void showTips(TextView view, String tips) {
        view.setText(tips);
        // An empty or null tip hides its line entirely instead of leaving a blank gap.
        view.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    /**
     * requireView throws when there is no view. This is called from initViews and showBookingInfo.
     */
    private void setEnabled(boolean enabled) {
        View root = requireView();
        reservation.setEnabled(enabled);
        idleTime.setEnabled(enabled);
        root.findViewById(R.id.ll_min_days).setEnabled(enabled);
        root.findViewById(R.id.ll_max_days).setEnabled(enabled);
        root.findViewById(R.id.ll_remind_time).setEnabled(enabled);
    }
}
