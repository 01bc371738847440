/*
 * Provides a shared skeleton for activities. onCreate first checks the process state, then builds
 * the content from a layout id or createContentView, binds views, registers with AccountController
 * and sets up the toolbar. It then calls initViews and initData, and onPostCreate later calls
 * initAfterCreate. Subclasses may change showBackground, useLightStatusBar and fullScreen, which
 * onCreate reads, so any change must happen before it runs. The class also applies the app locale,
 * sends permission results to EasyPermissions and keeps a single loading dialog.
 */
package com.ralleria.printer.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ralleria.printer.control.AccountController;
import com.ralleria.printer.control.ProcessState;
import com.ralleria.printer.sdk.dialog.LoadingController;
import com.ralleria.printer.utils.LanguageUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements DialogInterface.OnCancelListener, EasyPermissions.PermissionCallbacks {
    /**
     * Remembered by dialPhone so that onPermissionsGranted can dial the same number again for
     * request code 1456.
     */
    private String phoneNumber;
    /**
     * Loading dialog from the latest showProgress call; dismissProgress clears it once it has been
     * dismissed.
     */
    protected LoadingController progressDialog;
    protected View rootView;
    protected boolean showBackground = true;
    protected boolean useLightStatusBar = true;
    protected boolean fullScreen = false;

    /**
     * Sets the framework's private mCalled flag through reflection. onResume calls this after
     * super.onResume throws, so the framework's check of that flag after onResume passes. If the
     * field cannot be found or set, the error is logged.
     */
    private void markCalled() {
        try {
            Field mCalled = Activity.class.getDeclaredField("mCalled");
            mCalled.setAccessible(true);
            mCalled.setBoolean(this, true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Only layouts that contain the toolbar id get an action bar; its title is blanked and hidden,
     * and the up arrow is shown.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(2131231484);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    protected View createContentView() {
        return null;
    }

    /**
     * Opens a dialer chooser with a tel: URI, so "123" becomes tel:123; a failure to start it is
     * logged and ignored.
     */
    public void dialPhone(String phone) {
        try {
            this.phoneNumber = phone;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog only while it is still loading; a dialog that is no longer loading
     * stays referenced until showProgress replaces it.
     */
    public void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isLoading()) {
            this.progressDialog.dismissLoading();
            this.progressDialog = null;
        }
    }

    public void onCancel(DialogInterface dialog) {
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1456) {
            dialPhone(this.phoneNumber);
        }
    }

    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        LanguageUtil.applyLocale(overrideConfiguration);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = newBase.getResources().getConfiguration();
            LanguageUtil.applyLocale(configuration);
            applyOverrideConfiguration(configuration);
        }
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    /**
     * Every finish plays the same custom exit transition.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(2130771981, 2130771999);
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When a parent activity is declared, back opens it with CLEAR_TOP instead of doing the
     * default back action.
     */
    public void onBackPressed() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent != null) {
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(upIntent);
            return;
        }
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // At state -1 the activity restarts the app from its launch intent in a fresh task and
        // finishes without building any views. SplashActivity.onStart sets the state to 1.
        if (ProcessState.getInstance().getState() == -1) {
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        // A non-zero layout id wins; 0 falls back to createContentView, which returns null unless
        // overridden.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            this.rootView = LayoutInflater.from(this).inflate(layoutId, null);
        } else {
            this.rootView = createContentView();
        }
        setContentView(this.rootView);
        if (this.showBackground) {
            this.rootView.setBackgroundResource(2131034192);
        }
        // Views are bound before initViews so that subclasses can use them there.
        ButterKnife.bind(this);
        AccountController.getInstance().addActivity(this);
        initToolbar();
        initViews(savedInstanceState);
        initData(savedInstanceState);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131034213));
        // Status bar styling runs only on API 23 and up with useLightStatusBar set; subclasses
        // choose light or dark through isStatusBarLight.
        if (this.useLightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isStatusBarLight = isStatusBarLight();
            setStatusBarStyle(isStatusBarLight);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        AccountController.getInstance().removeActivity(this);
    }

    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item id is handled by going back; both paths report the item to the analytics
        // helper before returning.
        if (item.getItemId() == 16908332) {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return onOptionsItemSelected;
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initAfterCreate();
    }

    /**
     * Forwards results to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied
     * on this activity.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception ex) {
            markCalled();
            ex.printStackTrace();
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle bundle);

    protected boolean isStatusBarLight() {
        return true;
    }

    protected void setStatusBarStyle(boolean isLight) {
        View decorView = getWindow().getDecorView();
        // Only a light style with fullScreen set gets the second visibility value; every other
        // case gets the first.
        if (!isLight || !this.fullScreen) {
            decorView.setSystemUiVisibility(1280);
        } else {
            decorView.setSystemUiVisibility(9216);
        }
    }

    public void showDefaultProgress() {
        showProgress(null);
    }

    /**
     * Each call makes a new LoadingController on a weak reference to this activity and replaces
     * the field, without dismissing an earlier dialog.
     */
    public void showProgress(String message) {
        this.progressDialog = new LoadingController(new WeakReference(this));
        this.progressDialog.showLoading(message, this);
    }

    protected abstract void initAfterCreate();

    protected abstract void initViews(Bundle bundle);
}
