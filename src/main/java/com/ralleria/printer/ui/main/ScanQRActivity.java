/*
 * Runs the QR scan screen. Each onStart checks camera and storage permissions through
 * EasyPermissions and, once they are granted, starts the camera, decoding and the scan frame. A
 * decoded result vibrates the device, pauses decoding and goes to ScanQRPresenter. The presenter
 * answers through openScanUrl, which opens the URL as a deep link and closes the screen, or
 * through showScanError, which offers a retry or exit. The camera is stopped in onStop; the view
 * is destroyed and the presenter detached in onDestroy.
 */
package com.ralleria.printer.ui.main;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ralleria.printer.R;
import com.ralleria.printer.ui.base.BaseActivity;
import com.ralleria.printer.ui.contract.PasswordView;
import com.ralleria.printer.ui.main.presenter.ScanQRPresenter;
import com.ralleria.printer.utils.DeepLinkHandler;
import com.ralleria.printer.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫描二维码页面
 */
public class ScanQRActivity extends BaseActivity implements PasswordView, QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {

    @BindView(2131231491)
    Toolbar toolbar;

    @BindView(R.id.zxingview)
    ZXingView mScanView;

    /**
     * Created and attached in initData; it calls back into the PasswordView methods openScanUrl
     * and showScanError.
     */
    ScanQRPresenter presenter;

    /**
     * An 80 ms vibration tells the user that a code was read.
     */
    private void vibrate2() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(80);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_god;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The toolbar's title is cleared and it is set as the action bar, with a custom back arrow
        // and no title text.
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        presenter = new ScanQRPresenter();
        presenter.attachView(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getColor(R.color.colorAccent), 0);
        }

        // Without a delegate, decoded results and camera errors would not reach
        // onScanQRCodeSuccess or onScanQRCodeOpenCameraError.
        mScanView.setDelegate(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initAfterCreate() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs on every onStart, so the camera restarts after returning from the
        // background, matching stopCamera in onStop.
        requestCodeQRCodePermissions();
    }

    @Override
    protected void onStop() {
        mScanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mScanView.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate2();
        // Decoding is paused so that one code is handled once; the retry button in showScanError
        // resumes it with startSpot.
        mScanView.stopSpot();
        presenter.handleScanResult(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {
    }

    /**
     * The presenter's success path carries a URL, which is opened as a deep link before this screen
     * closes.
     */
    @Override
    public void openScanUrl(String url) {
        DeepLinkHandler.openUrl(this, url);
        finishScan();
    }

    @Override
    public void showScanError(String message) {
        getActivity();
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this, 0);
        // An empty message gives the default error title and message; a non-empty one becomes the
        // title, with empty content.
        builder.setTitle(TextUtils.isEmpty(message) ? getString(R.string.string_sign_scan_error) :message);
        builder.setContent(TextUtils.isEmpty(message) ? getString(R.string.string_sign_scan_message) :"");
        builder.setPositiveText(getString(R.string.string_scan_re));
        // Exit dismisses the dialog and finishes the screen; retry resumes decoding.
        // setCancelable(false) below keeps back or outside taps from closing it.
        builder.setNegativeListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog builder) {
                builder.dismiss();
                finish();
            }
        });
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog builder) {
                builder.dismiss();
                mScanView.startSpot();
            }
        });
        CommonDialog confirmResultDialog = builder.build();
        confirmResultDialog.setCancelable(false);
        confirmResultDialog.show();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the method annotated for request code 1 once all its
        // permissions are held.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The camera starts as soon as CAMERA appears among the granted permissions, even if
        // storage was not granted; the loop stops at the first match.
        for (int i = 0; i < perms.size(); i++) {
            if (TextUtils.equals(Manifest.permission.CAMERA, perms.get(i))) {
                mScanView.startCamera();
                mScanView.startSpot();
                mScanView.showScanRect();
                return;
            }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a denied CAMERA permission shows the rationale dialog, once per callback; a denied
        // storage permission alone shows nothing.
        for (int i = 0; i < perms.size(); i++) {
            if (TextUtils.equals(Manifest.permission.CAMERA, perms.get(i))) {
                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this, 1);
                builder.setTitle(getString(R.string.rationale_camera));
                builder.setPositiveListener(new CommonDialogListener() {
                    @Override
                    public void onDialogAction(CommonDialog builder) {
                        builder.dismiss();
                    }
                });
                builder.build().show();
                break;
            }
        }
    }

    /**
     * openScanUrl calls this after opening the deep link.
     */
    public void finishScan() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
    @Override
    public void onScanQRCodeOpenCameraError() {
        // A short toast when the scan view reports that the camera could not be opened.
        ToastUtil.showToast(this, getString(R.string.open_camera_failure), Toast.LENGTH_SHORT);
    }
    /**
     * Request code 1 ties this method to EasyPermissions; when every permission for that code is
     * granted, the method runs again and reaches the else branch.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 1, perms);
        } else {
            // Already have permission, do the thing
            mScanView.startCamera();
            mScanView.startSpot();
            mScanView.showScanRect();
        }
    }
}
