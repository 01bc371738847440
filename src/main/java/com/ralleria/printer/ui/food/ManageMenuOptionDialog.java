/*
 * Dialog that offers three ways to change an item's sale status and reports the choice to a
 * MenuOptionListener when OK is pressed. onCreateDialog inflates the layout and looks up its
 * views. bindDateText then computes a 06:00 deadline and sets the labels, and bindRadioListener
 * maps the checked radio button to selectedOption. The OK handler reads selectedOption and
 * deadline, and Cancel does nothing.
 */
package com.ralleria.printer.ui.food;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralleria.printer.R;
import com.ralleria.printer.utils.DateUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Deprecated
public class ManageMenuOptionDialog extends DialogFragment {

  /**
   * Deadline in yyyy-MM-dd HH:mm:ss form, set by bindDateText and passed to onSelectDate.
   */
  private String deadline;

  /**
   * Starts at 1, so confirming without changing the radios reports onSelectOne.
   */
  private Integer selectedOption = 1;

  private ManageMenuOptionDialog.MenuOptionListener listener;

  RadioGroup optionGroup;
  RadioButton optionOneRadio;
  RadioButton optionTwoRadio;
  RadioButton optionThreeRadio;
  TextView tipTextOne;
  TextView dateText;
  TextView tipTextTwo;

  private void bindRadioListener() {
    optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The mapping does not follow the button names: rb_sell is 1, rb_sell_today is 2 and
        // rb_sell_date is 3. Any other id leaves selectedOption unchanged.
        switch (group.getCheckedRadioButtonId()) {
          case R.id.rb_sell_date:
            selectedOption = 3;
            break;
          case R.id.rb_sell:
            selectedOption = 1;
            break;
          case R.id.rb_sell_today:
            selectedOption = 2;
            break;
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
      }
    });
  }

  private void bindDateText() {
    // The fragment must be created with arguments or this call throws; a missing STATUS key counts
    // as true.
    boolean status = getArguments().getBoolean("STATUS",true);
    final String dateFrom = DateUtil.getNowDateTime();
    String dateTo = DateUtil.getTodayDate() + " 06:00:00";
    // The sign of diff picks the day. With dateTo set to today at 06:00:00, a positive diff moves
    // the deadline to 06:00:00 tomorrow, and zero or a negative diff keeps dateTo.
    long diff = DateUtil.diffMillis(dateTo, dateFrom);
    if (diff > 0L) {
      deadline = DateUtil.format(
          DateUtil.addDays(DateUtil.parse(dateTo,
              "yyyy-MM-dd HH:mm:ss"), 1),
          "yyyy-MM-dd HH:mm:ss");
    } else {
      deadline = dateTo;
    }
    // With STATUS false every label is replaced with the put-online wording; with true only the
    // date line is set and the layout's own labels stay.
    if (!status) {
      optionOneRadio.setText(getString(R.string.put_items_online));
      tipTextOne.setText(getString(R.string.selling_menu_temporarily));
      optionTwoRadio.setText(getString(R.string.do_not_sell_today));
      dateText.setText(String.format(getString(R.string.high_light_for_tip), deadline));
      optionThreeRadio.setText(getString(R.string.not_sell_for_period_of));
      tipTextTwo.setText(getString(R.string.suggested_after_out_of_stock));
    }else{
      dateText.setText(String.format(getString(R.string.deadline_tip), deadline));
    }

  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.ProductDialogTheme);
    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_manage_menu_option, null);
    optionGroup = dialogView.findViewById(R.id.rg_menu);
    optionOneRadio = dialogView.findViewById(R.id.rb_sell);
    optionTwoRadio = dialogView.findViewById(R.id.rb_sell_today);
    optionThreeRadio = dialogView.findViewById(R.id.rb_sell_date);
    tipTextOne = dialogView.findViewById(R.id.tv_sell);
    dateText = dialogView.findViewById(R.id.tv_sell_today);
    tipTextTwo = dialogView.findViewById(R.id.tv_sell_date);

    // Runs after all the view lookups above because it writes into those views.
    bindDateText();
    bindRadioListener();

    alertDialogBuilder.setView(dialogView)
        .setNegativeButton(getString(R.string.cancel), null)
        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(DialogInterface dialog, int which) {
            // Option 2 passes the computed deadline; any value other than 1 or 2 goes to
            // onSelectThree.
            if (listener != null) {
              if (selectedOption == 1) {
                listener.onSelectOne();
              } else if (selectedOption == 2) {
                listener.onSelectDate(deadline);
              } else {
                listener.onSelectThree();
              }
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
          }
        });
    return alertDialogBuilder.create();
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

  /**
   * One callback per option; onSelectDate carries the deadline string.
   */
  public interface MenuOptionListener {
    void onSelectOne();

    void onSelectThree();

    void onSelectDate(String date);
  }

}
