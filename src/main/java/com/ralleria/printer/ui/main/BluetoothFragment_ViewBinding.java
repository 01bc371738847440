/*
 * Wires BluetoothFragment to its layout. The constructor looks up the list and both buttons by id
 * and fails if one is missing. It stores the RecyclerView in mList and routes clicks on both
 * buttons to the fragment's onClick through debouncing listeners, which drop rapid repeat clicks.
 * unbind reverses all of this and may run only once.
 */
package com.ralleria.printer.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class BluetoothFragment_ViewBinding implements Unbinder {
  private BluetoothFragment target;

  /**
   * Both button views are kept only so unbind can remove their listeners.
   */
  private View openBluetoothView;

  private View confirmSelectionView;

  @UiThread
  public BluetoothFragment_ViewBinding(final BluetoothFragment target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnOpenBluetooth, "method 'onClick'");
    openBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_selection, "method 'onClick'");
    confirmSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    openBluetoothView.setOnClickListener(null);
    openBluetoothView = null;
    confirmSelectionView.setOnClickListener(null);
    confirmSelectionView = null;
  }
}
