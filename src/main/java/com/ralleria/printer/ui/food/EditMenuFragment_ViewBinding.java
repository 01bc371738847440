/*
 * Binds EditMenuFragment's refresh layout and both lists to their views by id when constructed,
 * and unbind clears those fields. A second unbind throws because the target is already null.
 */
package com.ralleria.printer.ui.food;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EditMenuFragment_ViewBinding implements Unbinder {
  private EditMenuFragment target;

  @UiThread
  public EditMenuFragment_ViewBinding(EditMenuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mCateList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'mCateList'", RecyclerView.class);
    target.mFoodList = Utils.findRequiredViewAsType(source, R.id.food_list, "field 'mFoodList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mCateList = null;
    target.mFoodList = null;
  }
}
