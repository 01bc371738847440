/*
 * Login screen where the user signs in with either a password or a code, typed into the same
 * field. initData creates a LoginPresenter and attaches the activity as its AccountView. The
 * presenter then reads the account, encoded credential, login mode and country id through the
 * getters here. The send-code button and a countdown share a slot, and the end of the countdown
 * makes sending available again. A country chosen on another screen arrives through
 * onActivityResult, and a successful login sets RESULT_OK and finishes the activity.
 */
package com.ralleria.printer.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.config.Country;
import com.ralleria.printer.ui.base.BaseActivity;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.AccountView;
import com.ralleria.printer.ui.login.auth.LoginPresenter;
import com.ralleria.printer.utils.CacheUtils;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.PageRouter;

public class LoginActivity extends BaseActivity implements AccountView {
    /**
     * Values held in loginMode and returned by getLoginMode; switchLoginMode compares against
     * MODE_PASSWORD to pick the other mode.
     */
    public static int MODE_PASSWORD = 1;
    public static int MODE_CODE = 2;

    @BindView(R.id.login_version)
    TextView mVersion;
    @BindView(R.id.login_method)
    TextView mLoginMethod;
    @BindView(R.id.login_account)
    EditText mAccount;
    @BindView(R.id.login_password)
    EditText mPwd;
    @BindView(R.id.login_send_code)
    TextView mSendCode;
    @BindView(R.id.login_change)
    TextView mMethodChange;
    @BindView(R.id.login_code_countdown)
    CountdownView mCountdown;
    @BindView(R.id.login_confirm_send)
    RelativeLayout mSendCodeLayout;
    @BindView(R.id.login_country)
    TextView mLoginCountry;

    /**
     * The mode is returned by getLoginMode, so the presenter can tell the password from a
     * code.
     */
    private int loginMode = MODE_PASSWORD;

    /**
     * Set back to true when the countdown ends; showCodeLogin swaps the send button back in only
     * while this is true.
     */
    private boolean sendCodeEnabled = true;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created and attached before the first click can reach it, and onDestroy
        // detaches it.
        presenter = new LoginPresenter();
        presenter.attachView(this);

        // 加载推送设备令牌
        presenter.loadDeviceToken();

        // When the countdown finishes, the send button returns and the countdown hides but keeps
        // its space.
        mCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                sendCodeEnabled = true;
                mSendCode.setVisibility(View.VISIBLE);
                mCountdown.setVisibility(View.INVISIBLE);
            }
        });

        // Every launch starts in password mode, and the field is cleared.
        showPasswordLogin();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public int getCountryId() {
        // Until a country has been picked, -1 is returned as the country id.
        if (selectedCountry == null) {
            return -1;
        }

        return selectedCountry.getId();
    }

    @Override
    protected void initAfterCreate() {
        // 显示版本号
        mVersion.setText("Acme Vendor v." + CommonUtil.getVersionName(getBaseContext()));
    }

    /**
     * The binding class sends taps on all seven listed views here; this switch acts on four of
     * them.
     */
    @OnClick({R.id.login_send_code, R.id.login_change, R.id.login_change_method, R.id.login_country, R.id.login_confirm, R.id.settings_item, R.id.language_item})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_change:
                switchLoginMode();
                break;
            case R.id.login_confirm:
                presenter.login();
                break;
            case R.id.settings_item:
                PageRouter.startSimpleBack(this, SimpleBackPage.SETTING);
                break;
            case R.id.language_item:
                PageRouter.startSimpleBack(this, SimpleBackPage.LANGUAGE);
                break;
            default:
                break;
        }
    }

    public void switchLoginMode() {
        if (loginMode == MODE_PASSWORD) {
            showCodeLogin();
        } else {
            showPasswordLogin();
        }
    }

    /**
     * RESULT_OK tells the starting screen that login succeeded before this one closes.
     */
    @Override
    public void onLoginSuccess() {
        setResult(Activity.RESULT_OK);
        finish();

    }

    public void showCodeLogin() {
        loginMode = MODE_CODE;
        mSendCodeLayout.setVisibility(View.VISIBLE);
        mLoginMethod.setText(getString(R.string.mode_sms));
        mMethodChange.setText(getString(R.string.mode_password));

        // The field is cleared on each switch, so text typed in one mode is never sent as the
        // other.
        mPwd.setText("");
        mPwd.setHint(getString(R.string.please_input_sms));
        // Codes are numeric; showPasswordLogin sets the password input type back.
        mPwd.setInputType(InputType.TYPE_CLASS_NUMBER);

        if (sendCodeEnabled) {
            mSendCode.setVisibility(View.VISIBLE);
            mCountdown.setVisibility(View.INVISIBLE);
        }
    }

    public void showPasswordLogin() {
        loginMode = MODE_PASSWORD;
        mSendCodeLayout.setVisibility(View.INVISIBLE);
        mLoginMethod.setText(getString(R.string.mode_password));
        mMethodChange.setText(getString(R.string.mode_sms));

        mPwd.setText("");
        mPwd.setHint(getString(R.string.please_input_password));
        // Restores masked text input after showCodeLogin switched the field to numbers.
        mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public String getAccount() {
        return mAccount.getText().toString().trim();
    }

    @Override
    public String getCredential() {
        // The trimmed field text goes through CacheUtils.encode before the presenter gets it, in
        // both modes.
        return CacheUtils.encode(mPwd.getText().toString().trim());
    }

    @Override
    public int getLoginMode() {
        return loginMode;
    }

    /**
     * Null until a country comes back from the picker; getCountryId returns -1 while it is null.
     */
    private Country selectedCountry;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a requestCodeFirst result with RESULT_OK and a non-null Country extra replaces the
        // selection. The country is shown as its name followed by its abbreviation in parentheses.
        if (requestCode == IntentConstants.requestCodeFirst) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Country c = (Country) data.getSerializableExtra(IntentConstants.dateCountryDataKey);

                    if (c != null) {
                        selectedCountry = c;
                        mLoginCountry.setText(c.getName() + "(" + c.getAbbr() + ")");
                    }
                }
            }
        }
    }
}
