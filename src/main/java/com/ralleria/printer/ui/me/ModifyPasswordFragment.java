/*
 * Collects the current password and a new one typed twice for a password change. The button hands
 * control to PasswordPresenter.changePassword, and the form answers the ConfigView calls:
 * isFormValid checks the fields, getFormParams builds the request values and getCacheKey names the
 * stored key.
 */
package com.ralleria.printer.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralleria.printer.R;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.ConfigView;
import com.ralleria.printer.ui.me.settings.PasswordPresenter;
import com.ralleria.printer.utils.CacheUtils;
import com.ralleria.printer.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Page MODIFY_PWD: the current password and the new one typed twice. Empty fields, a too short
 * new password or a confirmation that differs are refused with a message; otherwise both
 * passwords go to the server in the encoded form the login uses.
 */
public class ModifyPasswordFragment extends BaseFragment implements ConfigView {

    /**
     * The preference key of this form. The typed passwords are never stored, so nothing is kept
     * under it; PasswordPresenter clears it after a successful change all the same.
     */
    public static final String CACHE_KEY = "modify_password";
    /** The shortest new password accepted (the server's rule, checked here on the plain text). */
    static final int MIN_LENGTH = 6;

    /**
     * Created in createSubscription; the button's listener calls it, so the button only works
     * after that.
     */
    private PasswordPresenter presenter;
    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new PasswordPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        View root = requireView();
        oldPassword = root.findViewById(R.id.et_old_password);
        newPassword = root.findViewById(R.id.et_new_password);
        confirmPassword = root.findViewById(R.id.et_confirm_password);
        root.findViewById(R.id.btn_modify_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changePassword();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Trimmed, so surrounding spaces count neither as content nor toward length: "  abc  " gives
     * "abc".
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public boolean isFormValid() {
        // Zero means no error. The checks run in order and only the first failure is reported: an
        // empty old password together with a mismatch shows only password_old_empty.
        int message = 0;
        if (text(oldPassword).isEmpty()) {
            message = R.string.password_old_empty;
        } else if (text(newPassword).isEmpty()) {
            message = R.string.password_new_empty;
        } else if (text(newPassword).length() < MIN_LENGTH) {
            message = R.string.password_too_short;
        } else if (text(confirmPassword).isEmpty()) {
            message = R.string.password_confirm_empty;
        } else if (!text(newPassword).equals(text(confirmPassword))) {
            message = R.string.password_not_match;
        }
        if (message != 0) {
            // A refused form shows one short toast and returns false, so the caller stops there.
            ToastUtil.showToast(getActivity(), getString(message), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public String getCacheKey() {
        return CACHE_KEY;
    }

    @Override
    public Map<String, String> getFormParams() {
        Map<String, String> map = new HashMap<>();
        // Both values are the trimmed text passed through CacheUtils.encode; nothing checks that
        // old and new differ.
        map.put("old_password", CacheUtils.encode(text(oldPassword)));
        map.put("new_password", CacheUtils.encode(text(newPassword)));
        return map;
    }
}
