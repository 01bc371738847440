/*
 * Binds EditOptionFragment's list, labels, OK button, and the price and stock fields and their
 * layouts by id, and routes OK clicks to the fragment's onClick. The OK view is kept in its own
 * field so unbind can detach the click listener after clearing the fragment's fields. Calling
 * unbind twice throws.
 */
package com.ralleria.printer.ui.food;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditOptionFragment_ViewBinding implements Unbinder {
  private EditOptionFragment target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View okView;

  @UiThread
  public EditOptionFragment_ViewBinding(final EditOptionFragment target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCosting = Utils.findRequiredViewAsType(source, R.id.costing, "field 'mCosting'", TextView.class);
    // The error text names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    okView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before calling the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mExtraName = Utils.findRequiredViewAsType(source, R.id.extra_name, "field 'mExtraName'", TextView.class);
    target.mExtraTitleLayout = Utils.findRequiredViewAsType(source, R.id.extra_title_layout, "field 'mExtraTitleLayout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextInputEditText.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextInputEditText.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", TextInputLayout.class);
    target.stockLayout = Utils.findRequiredViewAsType(source, R.id.stock_layout, "field 'stockLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mName = null;
    target.mCosting = null;
    target.ok = null;
    target.mExtraName = null;
    target.mExtraTitleLayout = null;
    target.price = null;
    target.stock = null;
    target.priceLayout = null;
    target.stockLayout = null;

    // Detaching the listener stops a later click from calling into the unbound fragment.
    okView.setOnClickListener(null);
    okView = null;
  }
}
