/*
 * Runs the main screen: a drawer menu, a toolbar with a work-status label, and three content
 * fragments (order, food, me) that are cached by tag and shown by hiding the previous one. Setup
 * is split across hooks: onCreate resets the fragment cache and reads any push intent, initData
 * wires the presenter, drawer, header views, broadcast receiver and status popup, and
 * initAfterCreate starts WorkServer, shows the order fragment, posts any pending push URI and
 * requests the shop status. A status change goes from the popup, through a confirmation dialog, to
 * presenter.setWorkStatus. showHintCode restyles the label for codes 0, 1 and 2.
 */
package com.ralleria.printer.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import au.com.ralleria.component.track.CommonTrackAPI;
import au.com.ralleria.component.track.model.source.NoticeClickTrackBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.control.AccountController;
import com.ralleria.printer.control.WorkServer;
import com.ralleria.printer.receiver.PrinterReceiver;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.sdk.model.me.ShopStatus;
import com.ralleria.printer.service.PushNotifier;
import com.ralleria.printer.ui.base.BaseActivity;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.HintView;
import com.ralleria.printer.ui.food.ManageFoodFragment;
import com.ralleria.printer.ui.history.HistoryOrderActivity;
import com.ralleria.printer.ui.main.presenter.ShopStatusPresenter;
import com.ralleria.printer.ui.me.MeFragment;
import com.ralleria.printer.ui.order.OrderFragment;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.ImageUrlBuilder;
import com.ralleria.printer.utils.PrefUtil;
import com.ralleria.printer.utils.PageRouter;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import app.image.ImageRequest;
import app.image.glide.ImageFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * work main activity
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, HintView, EasyPermissions.PermissionCallbacks {


    /**
     * ButterKnife fields, assigned by MainActivity_ViewBinding when the views are bound and set
     * back to null on unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.workType)
    TextView mWorkType;

    /**
     * Created once in initWorkTypePopup and reused on every tap of the label; onClick still checks
     * it for null before showing it.
     */
    private PopupWindow popupWindow;

    /**
     * Header widgets are looked up once in initData from the drawer's first header view, and
     * updateManagerInfo fills them.
     */
    private ShapeableImageView headerImage;

    private TextView shopNameView;

    private TextView shopDescView;

    private TextView loginNameView;

    /**
     * Created and attached in initData, detached in onDestroy; getShopStatus and the work-status
     * dialogs go through it.
     */
    private ShopStatusPresenter presenter;

    /**
     * The fragment now shown. switchFragment compares against it by reference to skip a switch to
     * the same page, and hides it before showing the next one.
     */
    private BaseFragment currentFragment;
    private PrinterReceiver printerReceiver;

    /**
     * Stays null until onCreateOptionsMenu runs, so switchFragment checks it before toggling it.
     */
    private MenuItem thumbnailItem;//订单缩略图

    /**
     * Each tag is the key in the fragments map, the FragmentManager tag, and the input
     * createFragment uses to pick a class.
     */
    private String orderTag = "OrderFragment";
    private String foodTag = "FoodFragment";
    private String meTag = "MeFragment";
    /**
     * Holds one fragment per tag, so switching back to a page reuses its instance and state.
     */
    private Map<String, BaseFragment> fragments = new HashMap<>();

    /**
     * An empty value means there is nothing to deliver; handlePushIntent sets it, and
     * initAfterCreate posts it and resets it.
     */
    private String pendingUri = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is attached before anything below can trigger a status request or dialog
        // that reaches it.
        presenter = new ShopStatusPresenter();
        presenter.attachView(this);
        setSupportActionBar(toolbar);

        // The toggle links the drawer to the toolbar's navigation icon; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        headerImage = navigationView.getHeaderView(0).findViewById(R.id.img_shop);
        shopNameView = navigationView.getHeaderView(0).findViewById(R.id.txt_shop_name);
        shopDescView = navigationView.getHeaderView(0).findViewById(R.id.txt_shop_num);
        loginNameView = navigationView.getHeaderView(0).findViewById(R.id.txt_user_name);

        // register printer state receiver
        printerReceiver = new PrinterReceiver();
        // Despite its name, the filter also covers screen-off and Bluetooth on/off changes; the
        // receiver is unregistered in onDestroy.
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
        batteryFilter.addAction(Intent.ACTION_SCREEN_OFF);
        batteryFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(printerReceiver, batteryFilter);
        // Context.getColor(int) needs API 23, which is why the status bar tint is only applied
        // from M upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getColor(2131034224), 0);
        }
        // The popup is built up front so the label's click handler only needs to adjust its
        // options and show it.
        initWorkTypePopup();
    }

    @Override
    protected void initAfterCreate() {
        // start work service
        Intent intent = new Intent(this, WorkServer.class);
        // From Android O, a plain startService from the background is restricted, so the
        // foreground variant is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // show default fragment
        switchFragment(orderTag);

        // Keeps the drawer's highlighted item in step with the order fragment that has just been
        // shown.
        navigationView.setCheckedItem(R.id.nav_order);

        // The URI is posted as an EventBus.UrlEvent and then cleared, so a later run of this hook
        // does not post it again.
        if (!TextUtils.isEmpty(pendingUri)) {
            EventBus.getInstance().post(new EventBus.UrlEvent(pendingUri));
            pendingUri = "";
        }

        updateManagerInfo();

        // The result comes back through this activity as the presenter's view; showHintCode and
        // showHint are the HintView methods here.
        presenter.loadShopStatus(true);
    }

    /**
     * Passes through whatever the presenter's getShopStatus2 returns, so code that holds this
     * activity can read the status.
     */
    public ShopStatus getShopStatus() {
        return presenter.getShopStatus2();
    }

    public void updateManagerInfo() {
        // Reads the manager saved in preferences under "manager_info"; when nothing is stored, the
        // header keeps its layout defaults. An empty description or login name is shown as
        // string_no, and the launcher icon serves as both placeholder and error image for the shop
        // picture.
        Manager manager = (Manager) PrefUtil.getObject(this, "manager_info");
        if (manager != null) {
            shopNameView.setText(manager.getShopName());
            shopDescView.setText(TextUtils.isEmpty(manager.getShopDesc()) ? getString(R.string.string_no) : manager.getShopDesc());
            loginNameView.setText(String.format(getString(R.string.string_login_name), TextUtils.isEmpty(manager.getLoginName()) ? getString(R.string.string_no) : manager.getLoginName()));
            ImageRequest.Builder builder = ImageFacade.createRequestBuilder(MainActivity.this);
            builder.setUrl(ImageUrlBuilder.buildThumbnailUrl(manager.getShopImage()));
            builder.setLoadingResId(R.mipmap.ic_launcher_round);
            builder.setErrorResId(R.mipmap.ic_launcher_round);
            builder.into(headerImage);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer);
        // Back first closes an open drawer; with the drawer shut, it asks for confirmation through
        // the exit dialog instead of finishing directly.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    @OnClick({R.id.workType})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.workType:
                // The popup is shown only if it exists, is not already open, and the activity is
                // not finishing. The BadTokenException catch covers the case where the window
                // token is no longer valid when the popup is shown.
                if (null != popupWindow && !popupWindow.isShowing() && !isFinishing()) {
                    try {
                        // The close option and its divider appear only while the label reads the
                        // rest text. For example, a label showing string_work hides them, so from
                        // open the choices are rest or open.
                        if (TextUtils.equals(getString(R.string.string_rest), mWorkType.getText().toString())) {
                            popupWindow.getContentView().findViewById(R.id.txt_menu_close).setVisibility(View.VISIBLE);
                            popupWindow.getContentView().findViewById(R.id.view_line_rest).setVisibility(View.VISIBLE);
                        } else {
                            popupWindow.getContentView().findViewById(R.id.txt_menu_close).setVisibility(View.GONE);
                            popupWindow.getContentView().findViewById(R.id.view_line_rest).setVisibility(View.GONE);
                        }
                        popupWindow.showAsDropDown(mWorkType, 0, 0, Gravity.CENTER);
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //need to clear fragments
        fragments.clear();

        // Reads the launch intent's push action and data; the data is kept in pendingUri until
        // initAfterCreate.
        handlePushIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order, menu);
        // Keeps the thumbnail item so switchFragment can show it only on the order page.
        thumbnailItem = menu.findItem(R.id.thumbnail);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in initData is removed before super.onDestroy; the presenter is
        // detached afterwards.
        if (printerReceiver != null) {
            unregisterReceiver(printerReceiver);
        }
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_order:
                switchFragment(orderTag);
                break;
            case R.id.nav_food:
                switchFragment(foodTag);
                break;
            case R.id.nav_history_order:
                startActivity(new Intent(this, HistoryOrderActivity.class));
                closeDrawerDelayed();
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return false;
            case R.id.nav_test_print:
                closeDrawerDelayed();
                // Test print opens the SUB_ORDER page without arguments; the again-order entry
                // below opens the same page with subOrderAgainKey set to true and its own title.
                PageRouter.startSimpleBackWithArgs(this, SimpleBackPage.SUB_ORDER, null);
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return false;
            case R.id.nav_scan_msg:
                closeDrawerDelayed();
                startActivity(new Intent(this, ScanQRActivity.class));
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return false;
            case R.id.nav_again_order:
                closeDrawerDelayed();
                Bundle bundle = new Bundle();
                bundle.putBoolean(IntentConstants.subOrderAgainKey, true);
                PageRouter.startSimpleBackWithRedirect(this, SimpleBackPage.SUB_ORDER, bundle, getString(R.string.string_again_order), "");
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return false;
            case R.id.nav_me:
                switchFragment(meTag);
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer);
        drawer.closeDrawer(GravityCompat.START);
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return true;
    }

    /**
     * Closes the drawer 1000 ms later through the navigation view's message queue, so the drawer
     * stays in place while the new screen opens. The drawer is captured as a final local for the
     * Runnable.
     */
    private void closeDrawerDelayed() {
        final DrawerLayout drawer = findViewById(R.id.drawer);
        navigationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(GravityCompat.START);
            }
        }, 1000);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The thumbnail branch does not return, so it continues into super.onOptionsItemSelected
        // and the tracking call below. Contact service returns true straight away, with -1 as its
        // contact type.
        if (id == R.id.thumbnail) {
            PageRouter.startSimpleBackWithArgs(this, SimpleBackPage.ORDER_THUMBNAIL, null);
        }
        if (id == R.id.action_contact_service) {
            ContactServiceActivity.startForContactType(this, -1);
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        boolean b = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return b;
    }

    private void showExitDialog() {
        if (isFinishing()) return;
        getActivity();
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this, 0);
        builder.setTitle(getString(R.string.string_prompt));
        builder.setContent(getString(R.string.string_dialog_msg));
        builder.setPositiveText(getString(R.string.string_exit));
        builder.setNegativeText(getString(R.string.string_me_cancel));
        builder.setNegativeListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog builder) {
                builder.dismiss();
            }
        });
        // Confirming exit stops WorkServer only if AccountController reports it running, then
        // hands the exit to AccountController.
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog builder) {
                builder.dismiss();
                getActivity();
                if (AccountController.isWorkServerRunning(MainActivity.this)) {
                    stopService(new Intent(MainActivity.this, WorkServer.class));
                }
                AccountController.getInstance().exit();
            }
        });
        builder.build().show();
    }

    /**
     * Only intents with the push action are handled. The data string is kept in pendingUri and
     * opened once, from initAfterCreate; tracking gets empty strings for a missing job id, channel
     * or data.
     */
    private void handlePushIntent(Intent intent) {
        // The action is compared exactly, so any other intent, including a normal launcher start,
        // skips both pendingUri and tracking.
        if ("au.easi.com.action.PUSH".equals(intent.getAction())) {
            if (intent.getDataString() != null) {
                pendingUri = intent.getDataString();
            }

            String job_id = intent.getStringExtra(PushNotifier.bundleJobIdKey);
            job_id = TextUtils.isEmpty(job_id) ? "" : job_id;

            String notice_channel = intent.getStringExtra(PushNotifier.bundleChannelKey);
            notice_channel = TextUtils.isEmpty(notice_channel) ? "" : notice_channel;

            String button_id = intent.getDataString() != null ? intent.getDataString() : "";

            // The tracking bean gets -1 and an empty string for its first two arguments, and the
            // data string as the button id.
            NoticeClickTrackBean trackBean = new NoticeClickTrackBean(-1, "", button_id);
            trackBean.setJob_id(job_id);
            trackBean.setNotice_channel(notice_channel);
            CommonTrackAPI.getTrackInstance().getSourceService().noticeClick(trackBean);
        }
    }

    /**
     * An unknown tag falls back to OrderFragment. For example, createFragment("x") returns an
     * OrderFragment, which switchFragment then caches under "x".
     */
    private BaseFragment createFragment(String tag) {
        if (orderTag.equals(tag)) {
            return new OrderFragment();
        } else if (foodTag.equals(tag)) {
            return new ManageFoodFragment();
        } else if (meTag.equals(tag)) {
            return new MeFragment();
        }

        return new OrderFragment();
    }

    /**
     * 初始化营业状态选择弹框
     */
    private void initWorkTypePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_rest_type, null, false);
        // The focusable flag lets the popup take touches and back presses. The transparent
        // ColorDrawable gives it a background without visible color, and with outside touches
        // enabled a tap outside dismisses it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A tap on the popup's root area, outside the option rows, just dismisses it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Rest sends code 1, open sends 0 and close sends 2, the same codes showHintCode switches
        // on.
        view.findViewById(R.id.txt_menu_rest).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                showWorkTypeConfirm(getResources().getString(R.string.string_title_rest), 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        view.findViewById(R.id.txt_menu_business).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                showWorkTypeConfirm(getResources().getString(R.string.string_title_open), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        view.findViewById(R.id.txt_menu_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                showWorkTypeConfirm(getResources().getString(R.string.string_title_work_close), 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Cancel dismisses the popup and asks the presenter for the status again.
        view.findViewById(R.id.txt_menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                popupWindow.dismiss();
                presenter.loadShopStatus(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 营业状态确认弹框
     */
    private void showWorkTypeConfirm(String content, final int type) {
        // The popup is dismissed before the dialog opens. The chosen code reaches the presenter
        // only on the positive button; cancelling sends nothing.
        popupWindow.dismiss();
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this, 0);
        builder.setTitle(content);
        builder.setPositiveText(getString(R.string.confirm_ok));
        builder.setNegativeText(getString(R.string.string_cancel));
        builder.setNegativeListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog builder) {
                builder.dismiss();
            }
        });
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog builder) {
                builder.dismiss();
                presenter.setWorkStatus(type);
            }
        });
        builder.build().show();
    }

    /**
     * Looks up or creates the fragment for the tag, adds it to the container if needed, hides the
     * previous one and shows the new one in a single transaction.
     */
    private void switchFragment(String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = fragments.get(tag);
        if (fragment == null) {
            fragment = createFragment(tag);
            fragments.put(tag, fragment);
        }

        // Returns before anything is added to the transaction, so the transaction begun above is
        // never committed.
        if (currentFragment == fragment) return;
        if (thumbnailItem != null) {
            thumbnailItem.setVisible(orderTag.equals(tag));
        }

        // A fragment already in the FragmentManager under this tag, such as one restored after
        // recreation while the map was emptied in onCreate, is replaced by the cached instance;
        // otherwise the instance is added.
        if (!fragment.isAdded()) {
            if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
                ft.replace(R.id.main_content, fragment, tag);
            } else {
                ft.add(R.id.main_content, fragment, tag);
            }
        }

        // The old page is hidden, not removed, so its view and state remain for when the user
        // switches back.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        // currentFragment is updated before the finishing check, so while finishing it names the
        // new fragment even though the transaction is never committed.
        currentFragment = fragment;
        if (isFinishing()) {
            return;
        }

        // commitAllowingStateLoss lets the commit go through even after state has been saved;
        // executePendingTransactions applies it at once, not on a later pass of the main loop.
        ft.show(currentFragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Returns this activity for the view interfaces it implements; showExitDialog calls it but
     * ignores the result.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
    @Override
    public void showHint(String hint) {
        // A single-button dialog (builder type 1) whose only action dismisses it.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this, 1);
        builder.setTitle(hint);
        builder.setPositiveText(getString(R.string.sure));
        builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog builder) {
                builder.dismiss();
            }
        });
        builder.build().show();
    }

    @Override
    public void showHintCode(final int shopStatus) {
        // Code 0 shows work, 1 rest and 2 close, each with its own text, color, background and
        // chevron tint. Any other value leaves the label as it was but still sets the untinted
        // chevron as its end drawable.
        Drawable drawable = getDrawable(R.drawable.ic_chevron_right_and_left_white);
        switch (shopStatus) {
            case 0:
                mWorkType.setText(getString(R.string.string_work));
                mWorkType.setTextColor(ContextCompat.getColor(this, R.color.colorBlack060));
                mWorkType.setBackground(getDrawable(R.drawable.shape_work_type_work));
                mWorkType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                drawable.setTint(getResources().getColor(2131034224));
                break;
            case 1:
                mWorkType.setText(getString(R.string.string_rest));
                mWorkType.setTextColor(ContextCompat.getColor(this, 2131034213));
                mWorkType.setBackground(getDrawable(R.drawable.shape_work_type_rest));
                mWorkType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                drawable.setTint(getResources().getColor(2131034224));
                break;
            case 2:
                mWorkType.setText(getString(R.string.string_close));
                mWorkType.setTextColor(ContextCompat.getColor(this, R.color.white));
                mWorkType.setBackground(getDrawable(R.drawable.shape_work_type_close));
                mWorkType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                drawable.setTint(getResources().getColor(R.color.white));
                break;

        }
        mWorkType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }
    /**
     * Opens the scanner for every grant callback, whatever the request code or list of
     * permissions.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startActivity(new Intent(this, ScanQRActivity.class));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        // Both camera and external-storage read must be held before the scanner opens directly;
        // otherwise the request goes out with request code 1 and the camera rationale.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 1, perms);
        } else {
            startActivity(new Intent(this, ScanQRActivity.class));
        }
    }
}
