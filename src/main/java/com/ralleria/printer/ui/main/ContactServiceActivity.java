/*
 * Shows a bottom-anchored contact panel with up to four actions: request a call back, dial a
 * hotline, open a support chat, and close. onCreate reads the type, chat tag and phone from the
 * launching intent and uses them to decide which buttons appear. The hotline falls back to
 * consumer_hotline from the AppSettings configs. The chat button appears at once if ImManager is
 * ready; otherwise it appears only after loadShopInfo fetches the manager profile and starts the
 * chat. Both requests share one holder that is flagged in onDestroy.
 */
package com.ralleria.printer.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.utils.ImManager;
import com.ralleria.printer.utils.LanguageUtil;
import com.ralleria.printer.utils.PrefUtil;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class ContactServiceActivity extends Activity {
    @BindView(R.id.pop_chat)
    TextView mContactChat;
    @BindView(R.id.pop_easi)
    TextView mContactEASI;
    @BindView(R.id.pop_need)
    TextView mNeedContact;

    /**
     * Passed to each request only through a WeakReference, and flagged with setNull(true) in
     * onDestroy.
     */
    private NullObject requestHolder = new NullObject();
    /**
     * Empty until onCreate, which sets it to null when the intent has no phone extra. dialHotline
     * is reachable only once the EASI button is shown, and that needs a non-empty number.
     */
    private String hostLine = "";
    private String chatTag;
    /**
     * -1 means no type was supplied, and the need-contact button stays hidden in that case.
     */
    private int type = -1;

    private void requestNeedContact() {
        // Sends the type to needContact. Code 0 shows the contact_need confirmation, other codes
        // show the server message, and onError shows a generic toast.
        PrinterApp.getInstance().getApiManager().getOrderService().needContact(new ProSub<>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result object) {
                if (object.getCode() == 0) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.contact_need), 5);
                } else {
                    ToastUtil.showToast(getApplicationContext(), object.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.request_error), 5);
            }
        }, this, true, new WeakReference<>(requestHolder)), type);
    }

    /**
     * Only the type is set, so chatTag and hostLine read as null and the hotline can only come
     * from the stored configs.
     */
    public static void startForContactType(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra(IntentConstants.orderIdKey, type);
        intent.setClass(context, ContactServiceActivity.class);
        context.startActivity(intent);
    }

    private void dialHotline() {
        try {
            // Builds a tel: URI, so hostLine "5550100" gives "tel:5550100", and ACTION_DIAL opens
            // the dialer with that number filled in. If starting it throws, the number is shown in
            // a toast instead.
            Uri uri = Uri.parse(new StringBuilder("tel:").append(hostLine).toString());
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } catch (Exception e) {
            ToastUtil.showToast(getApplicationContext(), hostLine, 6);
        }
    }

    private void openChat() {
        // Passes the tag from the launching intent, which is null when the activity was started
        // through startForContactType.
        ImManager.updateUserToken(this, chatTag);
    }

    private void showChatEntry(Manager manager) {
        // Chat is started only when the profile has udesk data, and the button appears only if
        // ImManager reports ready after that call.
        if (manager.getUdesk() != null) {
            ImManager.startChat(this, manager);
            if (ImManager.isChatReady())
                mContactChat.setVisibility(View.VISIBLE);
        }
    }

    private void loadShopInfo() {
        PrinterApp.getInstance().getApiManager().getUserService().getShopInfo(new ProSub<>(new HttpOnNextListener<Result<Manager>>() {
            @Override
            public void onNext(Result<Manager> result) {
                if (result.getCode() == 0) {
                    Manager manager = result.getData();
                    if (manager == null) {
                        return;
                    }
                    // Saved under "manager_info" with the application context, the same key
                    // LoginPresenter uses, so the stored profile is refreshed. A successful
                    // response with no data returns before this line and changes nothing.
                    PrefUtil.putObject(PrinterApp.getInstance().getApplicationContext(), "manager_info", result.getData());
                    showChatEntry(manager);
                } else {
                    ToastUtil.showToast(ContactServiceActivity.this, result.getMessage(), 2);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(ContactServiceActivity.this, getString(R.string.request_error), 2);
            }
        }, this, false, new WeakReference<>(requestHolder)));
    }

    /**
     * Carries the tag, phone, chat data and type, all under the keys onCreate reads.
     */
    public static void startWithExtras(Context context, String tag, String phone, String chatData, int type) {
        Intent intent = new Intent();
        intent.setClass(context, ContactServiceActivity.class);
        intent.putExtra(IntentConstants.dataTagKey, tag);
        intent.putExtra(IntentConstants.dataPhoneKey, phone);
        intent.putExtra(IntentConstants.zopimDataKey, chatData);
        intent.putExtra(IntentConstants.orderIdKey, type);
        context.startActivity(intent);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // applyLocale runs on the incoming configuration before it is handed to the framework.
        LanguageUtil.applyLocale(overrideConfiguration);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // On API 17 and up the locale is applied to the base context's configuration and installed
        // as an override. On every API level the base context is then wrapped by
        // LanguageUtil.wrapContext.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final Configuration configuration = newBase.getResources().getConfiguration();
            LanguageUtil.applyLocale(configuration);
            applyOverrideConfiguration(configuration);
        }
        Context wrappedContext = LanguageUtil.wrapContext(newBase);
        super.attachBaseContext(wrappedContext);
    }

    @OnClick(value = {R.id.pop_chat, R.id.pop_need, R.id.pop_easi, R.id.pop_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_close:
                finish();
                break;
            case R.id.pop_need:
                requestNeedContact();
                break;
            case R.id.pop_easi:
                dialHotline();
                break;
            case R.id.pop_chat:
                openChat();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_contact_info);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, content height and bottom gravity make the window sit along the bottom edge
        // of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setFinishOnTouchOutside(false);

        type = getIntent().getIntExtra(IntentConstants.orderIdKey, -1);
        chatTag = getIntent().getStringExtra(IntentConstants.dataTagKey);
        hostLine = getIntent().getStringExtra(IntentConstants.dataPhoneKey);
        getIntent().getStringExtra(IntentConstants.zopimDataKey);
        if (type != -1) {
            mNeedContact.setVisibility(View.VISIBLE);
        }
        // If chat is already ready the button shows now; otherwise loadShopInfo may show it later
        // through showChatEntry.
        if (ImManager.isChatReady()) {
            mContactChat.setVisibility(View.VISIBLE);
        } else {
            loadShopInfo();
        }

        // A non-empty phone extra wins, otherwise consumer_hotline from the configs is used. With
        // neither, the EASI button stays hidden.
        if (TextUtils.isEmpty(hostLine)) {
            Configs consumeVO = AppSettings.getInstance().getConfigs2();
            if (consumeVO != null && !TextUtils.isEmpty(consumeVO.consumer_hotline)) {
                hostLine = consumeVO.consumer_hotline;
                mContactEASI.setVisibility(View.VISIBLE);
            }
        } else mContactEASI.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; this is the same holder both requests were given.
        requestHolder.setNull(true);
    }
}
