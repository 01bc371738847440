/*
 * Binds the scan activity's views: the constructor looks up the scanner view and the toolbar in
 * the given source view and stores them on the activity, and unbind clears both fields again.
 */
package com.ralleria.printer.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ralleria.printer.R;

public class ScanQRActivity_ViewBinding implements Unbinder {
  private ScanQRActivity target;

  @UiThread
  public ScanQRActivity_ViewBinding(ScanQRActivity target, View source) {
    this.target = target;

    target.mScanView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mScanView'", ZXingView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanView = null;
    target.toolbar = null;
  }
}
