package com.ralleria.printer.ui.me.settings;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.ShopInfoView;
import com.ralleria.printer.utils.ToastUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Presenter for the print settings screen; it validates the form, writes the values through
 * AppSettings, restores them into the view and sends a test print.
 */
public class PrintSettingPresenter extends BasePresenter<ShopInfoView> {
    public void savePrintSettings() {
        int maxNumber = view.getLimit();
        int paperWidth = view.getPosition();
        String fontSize = view.getText();
        String cutMode = view.getInputText();
        // A value of -1 from either getter makes the method stop before anything is stored, so a
        // partial save never happens.
        if (maxNumber == -1 || paperWidth == -1) {
            ToastUtil.showToast(view.getActivity(),view.getActivity().getString(R.string.print_mode_empty),Toast.LENGTH_SHORT);
            return;
        }

        // Blank means "use the default"; anything above 5 is rejected. A non-numeric string throws
        // NumberFormatException here, because the check parses before any value is saved.
        if (!TextUtils.isEmpty(fontSize) && (Integer.valueOf(fontSize) > 5)) {
            ToastUtil.showToast(view.getActivity(),view.getActivity().getString(R.string.params_range_error),Toast.LENGTH_SHORT);
            return;
        }

        if (!TextUtils.isEmpty(cutMode) && (Integer.valueOf(cutMode) > 5)) {
            ToastUtil.showToast(view.getActivity(),view.getActivity().getString(R.string.params_range_error),Toast.LENGTH_SHORT);
            return;
        }

        // Every check has passed by this point, so the writes below either all run or none of them
        // run.
        AppSettings.getInstance().setCopies(view.getActivity(),view.getCount());
        AppSettings.getInstance().setPaperWidth(view.getActivity(),maxNumber);
        // An empty font size field is stored as 1, so "" and "1" save the same value.
        if (TextUtils.isEmpty(fontSize)) {
            AppSettings.getInstance().setFontSize(view.getActivity(),1);
        } else {
            AppSettings.getInstance().setFontSize(view.getActivity(),Integer.valueOf(fontSize));
        }

        // The value read by getPosition is stored as the density setting; loadPrintSettings reads
        // it back with getDensity.
        AppSettings.getInstance().setDensity(view.getActivity(),paperWidth);
        if (TextUtils.isEmpty(cutMode)) {
            AppSettings.getInstance().setCutMode(view.getActivity(),1);
        } else {
            AppSettings.getInstance().setCutMode(view.getActivity(),Integer.valueOf(cutMode));
        }

        // The screen closes only after a successful save. Each failed check above returns and
        // leaves the screen open.
        view.getActivity().finish();
    }

    public void loadPrintSettings() {
        int copies = AppSettings.getInstance().getCopies(view.getActivity());
        view.setStatus(copies);
        int maxNum = AppSettings.getInstance().getPaperWidth(view.getActivity());
        int fontSize = AppSettings.getInstance().getFontSize(view.getActivity());

        // 0, 1 and any other stored value pick three separate view states. The font size is shown
        // only for non-zero values.
        switch (maxNum) {
            case 0:
                view.refreshData();
                view.showEmpty();
                break;
            case 1:
                view.showError();
                view.setAddress(String.valueOf(fontSize));
                break;
            default:
                view.showDialog();
                view.setAddress(String.valueOf(fontSize));
                break;
        }

        int paperWidth = AppSettings.getInstance().getDensity(view.getActivity());
        int cutMode = AppSettings.getInstance().getCutMode(view.getActivity());
        // This switch follows the same pattern as the one above: 0 shows no cut mode text, and any
        // other value shows it.
        switch (paperWidth) {
            case 0:
                view.finishPage();
                view.showSuccess();
                break;
            case 1:
                view.hideLoading();
                view.setPrice(String.valueOf(cutMode));
                break;
            default:
                view.clearInput();
                view.setPrice(String.valueOf(cutMode));
                break;
        }
        view.showLoading();
    }

    /**
     * The test page comes from the server as bytes for the saved copy count and is passed straight
     * to PrintManager.
     */
    public void testPrint() {
        int copies = AppSettings.getInstance().getCopies(view.getActivity());
        PrinterApp.getInstance().getApiManager().getUserService().getPrintTest(
                new ProSub(new HttpOnNextListener<Result<byte[]>>() {
                    @Override
                    public void onNext(Result<byte[]> result) {
                        // Code 0 means success. Any other code shows the server's message rather
                        // than a generic error.
                        if (result.getCode() == 0) {
                            try {
                                PrintManager.getInstance().print(view.getActivity(), result.getData());
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 0);
                            }

                        } else {
                            ToastUtil.showToast(view.getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 0);
                    }
                }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), copies);
    }

}
