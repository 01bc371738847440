/*
 * Lets the user change the server base URL, either by typing it or by tapping one of several
 * preset rows. Every path ends in saveUrl, which persists the value and applies it to the API
 * manager before closing. On dismissal, the parent fragment is notified if it listens, so it can
 * react to the change.
 */
package com.ralleria.printer.ui.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.utils.PrefUtil;
import com.ralleria.printer.utils.ToastUtil;

/**
 * 对话框界面，显示配置URL
 */
public class SettingUrlDialog extends DialogFragment {

    /**
     * Assigned in onCreateDialog; saveUrl reads it, so it must not run before the dialog is built.
     */
    private EditText urlEditText;

    /**
     * 保存输入的URL并关闭对话框
     */
    private void saveUrl() {
        // Surrounding spaces are trimmed first, so input made only of spaces counts as empty.
        String url = urlEditText.getText().toString().trim();
        // Empty input only shows a toast; nothing is stored or applied.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(getContext(), "请输入正确的URL地址", Toast.LENGTH_SHORT);
        } else {
            // The URL is written to preferences under "NET_BASE_URL" and also set on the live API
            // manager, so the change lasts past a restart and also applies to the running app.
            PrefUtil.putString2(getContext(), "NET_BASE_URL", url);
            PrinterApp.getInstance().getApiManager().setBaseUrl(url);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_setting_dialog, null);
        urlEditText = contentView.findViewById(R.id.urlEditText);
        // The field starts with the base URL currently in use, so pressing the positive button
        // without editing saves the same value again.
        urlEditText.setText(PrinterApp.getInstance().getApiManager().getBaseUrl());
        // Each preset row writes its fixed base URL into the field and saves at once. Routing
        // through the field means presets pass the same trim and empty check as typed input.
        contentView.findViewById(R.id.textV_url_prod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://www.prod-api.example/");
                saveUrl();
            }
        });

        contentView.findViewById(R.id.textV_url_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://test.delivery-api.example/");
                saveUrl();
            }
        });

        contentView.findViewById(R.id.textV_url_stage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://stage.delivery-api.example/");
                saveUrl();
            }
        });

        contentView.findViewById(R.id.textV_url_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://test2.delivery-api.example/");
                saveUrl();
            }
        });

        contentView.findViewById(R.id.textV_url_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://test3.delivery-api.example/");
                saveUrl();
            }
        });

        contentView.findViewById(R.id.textV_url_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://test4.delivery-api.example/");
                saveUrl();
            }
        });

        contentView.findViewById(R.id.textV_url_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://test5.delivery-api.example/");
                saveUrl();
            }
        });

        contentView.findViewById(R.id.textV_url_six).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://test6.delivery-api.example/");
                saveUrl();
            }
        });

        contentView.findViewById(R.id.textV_url_seven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://test7.delivery-api.example/");
                saveUrl();
            }
        });

        contentView.findViewById(R.id.textV_url_eight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://test8.delivery-api.example/");
                saveUrl();
            }
        });

        // The positive button saves whatever is currently typed in the field.
        builder.setView(contentView).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveUrl();
            }
        });

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwarding the dismiss to a listening parent fragment lets it refresh after the URL
        // changes; a parent that does not implement the listener is not notified.
        if (getParentFragment() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getParentFragment()).onDismiss(dialog);
        }
    }

}
