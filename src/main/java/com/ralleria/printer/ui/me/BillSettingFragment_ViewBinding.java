/*
 * Connects BillSettingFragment to its layout. The constructor finds each bound view by id, casts
 * it to the field's type and assigns it, and sends clicks on the printer name, test print and save
 * views to clickEvent. It keeps those three clickable views so that unbind can remove their
 * listeners, and unbind nulls every field and may run only once.
 */
package com.ralleria.printer.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillSettingFragment_ViewBinding implements Unbinder {
  private BillSettingFragment target;

  /**
   * The clickable views are kept here because the fragment has no field for the save view, and
   * unbind must clear all three listeners.
   */
  private View printCleanView;

  private View testLayoutView;

  private View actionView;

  @UiThread
  public BillSettingFragment_ViewBinding(final BillSettingFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with a message naming the field or method in the given string
    // when the id is missing or the view has the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.print_clean, "field 'mPrintClean' and method 'clickEvent'");
    target.mPrintClean = Utils.castView(view, R.id.print_clean, "field 'mPrintClean'", TextView.class);
    printCleanView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a quick double tap runs clickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_layout, "field 'mTestLayout' and method 'clickEvent'");
    target.mTestLayout = Utils.castView(view, R.id.test_layout, "field 'mTestLayout'", TextView.class);
    testLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.mBillSetting = Utils.findRequiredViewAsType(source, R.id.bill_setting, "field 'mBillSetting'", RadioGroup.class);
    target.mAcceptSetting = Utils.findRequiredViewAsType(source, R.id.accept_setting, "field 'mAcceptSetting'", RadioGroup.class);
    target.mFoodSetting = Utils.findRequiredViewAsType(source, R.id.food_setting, "field 'mFoodSetting'", RadioGroup.class);
    target.mBill50 = Utils.findRequiredViewAsType(source, R.id.bill_50, "field 'mBill50'", RadioButton.class);
    target.mBill75 = Utils.findRequiredViewAsType(source, R.id.bill_75, "field 'mBill75'", RadioButton.class);
    target.mBill80 = Utils.findRequiredViewAsType(source, R.id.bill_80, "field 'mBill80'", RadioButton.class);
    target.mAcceptNull = Utils.findRequiredViewAsType(source, R.id.accept_null, "field 'mAcceptNull'", RadioButton.class);
    target.mAcceptShop = Utils.findRequiredViewAsType(source, R.id.accept_shop, "field 'mAcceptShop'", RadioButton.class);
    target.mAcceptCustomer = Utils.findRequiredViewAsType(source, R.id.accept_customer, "field 'mAcceptCustomer'", RadioButton.class);
    target.mFoodNull = Utils.findRequiredViewAsType(source, R.id.food_null, "field 'mFoodNull'", RadioButton.class);
    target.mFoodShop = Utils.findRequiredViewAsType(source, R.id.food_shop, "field 'mFoodShop'", RadioButton.class);
    target.mFoodCustomer = Utils.findRequiredViewAsType(source, R.id.food_customer, "field 'mFoodCustomer'", RadioButton.class);
    target.mAcceptNum = Utils.findRequiredViewAsType(source, R.id.accept_num, "field 'mAcceptNum'", EditText.class);
    target.mFoodNum = Utils.findRequiredViewAsType(source, R.id.food_num, "field 'mFoodNum'", EditText.class);
    // The save view has no field in the fragment, so only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.action, "method 'clickEvent'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillSettingFragment target = this.target;
    // The first call clears target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mPrintClean = null;
    target.mTestLayout = null;
    target.mBillSetting = null;
    target.mAcceptSetting = null;
    target.mFoodSetting = null;
    target.mBill50 = null;
    target.mBill75 = null;
    target.mBill80 = null;
    target.mAcceptNull = null;
    target.mAcceptShop = null;
    target.mAcceptCustomer = null;
    target.mFoodNull = null;
    target.mFoodShop = null;
    target.mFoodCustomer = null;
    target.mAcceptNum = null;
    target.mFoodNum = null;

    // Removing the listeners drops their references to the fragment, so these views can no longer
    // call into it after unbinding.
    printCleanView.setOnClickListener(null);
    printCleanView = null;
    testLayoutView.setOnClickListener(null);
    testLayoutView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
