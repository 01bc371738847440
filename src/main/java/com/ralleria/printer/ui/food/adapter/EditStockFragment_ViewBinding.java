/*
 * ButterKnife binding for EditStockFragment: it assigns the stock EditText and the product-name
 * TextView to the fragment's fields and routes taps on btn_save to the fragment's onClick. unbind
 * nulls both fields and detaches that click listener.
 */
package com.ralleria.printer.ui.food.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class EditStockFragment_ViewBinding implements Unbinder {
  private EditStockFragment target;

  /**
   * Kept so that unbind can remove the click listener from the save button.
   */
  private View saveView;

  @UiThread
  public EditStockFragment_ViewBinding(final EditStockFragment target, View source) {
    this.target = target;

    View view;
    target.mEditStock = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditStock'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.txv_product_name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // rapid double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EditStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditStock = null;
    target.mName = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
