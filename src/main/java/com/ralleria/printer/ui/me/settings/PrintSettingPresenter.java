/*
 * Moves print settings between the ShopInfoView form and AppSettings, and requests a test page
 * from the server. savePrintSettings reads the two print modes and copy counts from the view. It
 * rejects an unselected mode or a count above 5 with a toast, and otherwise stores all values and
 * finishes the activity. loadPrintSettings reads the same values back and turns each mode into a
 * radio selection, with the copies field shown or hidden. testPrint fetches test-page bytes for
 * the saved bill width and sends them to PrintManager.
 */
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

public class PrintSettingPresenter extends BasePresenter<ShopInfoView> {
    public void savePrintSettings() {
        int acceptPrintMode = view.getAcceptPrintMode();
        int foodReadyPrintMode = view.getFoodReadyPrintMode();
        String acceptCopies = view.getAcceptCopiesText();
        String foodReadyCopies = view.getFoodReadyCopiesText();
        // A mode of -1 means no option was chosen. Every check runs before anything is stored, so
        // a rejected save leaves all settings unchanged.
        if (acceptPrintMode == -1 || foodReadyPrintMode == -1) {
            ToastUtil.showToast(view.getActivity(),view.getActivity().getString(R.string.print_mode_empty),Toast.LENGTH_SHORT);
            return;
        }

        // Only the upper bound is checked. "3" passes and "6" is rejected, while an empty field
        // skips the parse and is later saved as 1.
        if (!TextUtils.isEmpty(acceptCopies) && (Integer.valueOf(acceptCopies) > 5)) {
            ToastUtil.showToast(view.getActivity(),view.getActivity().getString(R.string.params_range_error),Toast.LENGTH_SHORT);
            return;
        }

        if (!TextUtils.isEmpty(foodReadyCopies) && (Integer.valueOf(foodReadyCopies) > 5)) {
            ToastUtil.showToast(view.getActivity(),view.getActivity().getString(R.string.params_range_error),Toast.LENGTH_SHORT);
            return;
        }

        // All checks have passed at this point. Bill width, both modes and both copy counts are
        // written before finish() closes the screen.
        AppSettings.getInstance().setBillWidth(view.getActivity(),view.getBillWidth());
        AppSettings.getInstance().setAcceptPrintMode(view.getActivity(),acceptPrintMode);
        // An empty accept copies field is stored as 1, so "" and "1" save the same value.
        if (TextUtils.isEmpty(acceptCopies)) {
            AppSettings.getInstance().setAcceptCopies(view.getActivity(),1);
        } else {
            AppSettings.getInstance().setAcceptCopies(view.getActivity(),Integer.valueOf(acceptCopies));
        }

        // The value read by getFoodReadyPrintMode is stored as the food-ready print mode;
        // loadPrintSettings reads it back with getFoodReadyPrintMode.
        AppSettings.getInstance().setFoodReadyPrintMode(view.getActivity(),foodReadyPrintMode);
        // Same default as the accept copies: an empty field is saved as 1.
        if (TextUtils.isEmpty(foodReadyCopies)) {
            AppSettings.getInstance().setFoodReadyCopies(view.getActivity(),1);
        } else {
            AppSettings.getInstance().setFoodReadyCopies(view.getActivity(),Integer.valueOf(foodReadyCopies));
        }

        view.getActivity().finish();
    }

    public void loadPrintSettings() {
        // The bill width is restored first and does not depend on either print mode.
        int billWidth = AppSettings.getInstance().getBillWidth(view.getActivity());
        view.setBillWidth(billWidth);
        int acceptPrintMode = AppSettings.getInstance().getAcceptPrintMode(view.getActivity());
        int acceptCopies = AppSettings.getInstance().getAcceptCopies(view.getActivity());

        // 0, 1 and any other stored value pick three separate view states. The accept copies are
        // shown only for non-zero values.
        switch (acceptPrintMode) {
            case 0:
                view.hideAcceptCopies();
                view.selectAcceptNoPrint();
                break;
            case 1:
                view.selectAcceptShopCopy();
                view.showAcceptCopies(String.valueOf(acceptCopies));
                break;
            default:
                view.selectAcceptCustomerCopy();
                view.showAcceptCopies(String.valueOf(acceptCopies));
                break;
        }

        int foodReadyPrintMode = AppSettings.getInstance().getFoodReadyPrintMode(view.getActivity());
        int foodReadyCopies = AppSettings.getInstance().getFoodReadyCopies(view.getActivity());
        // This switch follows the same pattern as the one above: 0 shows no food-ready copies
        // text, and any other value shows it.
        switch (foodReadyPrintMode) {
            case 0:
                view.hideFoodReadyCopies();
                view.selectFoodReadyNoPrint();
                break;
            case 1:
                view.selectFoodReadyShopCopy();
                view.showFoodReadyCopies(String.valueOf(foodReadyCopies));
                break;
            default:
                view.selectFoodReadyCustomerCopy();
                view.showFoodReadyCopies(String.valueOf(foodReadyCopies));
                break;
        }
        // Attached last, after both radio groups already hold their stored selection.
        view.attachRadioListeners();
    }

    /**
     * The test page comes from the server as bytes for the saved bill width and is passed straight
     * to PrintManager.
     */
    public void testPrint() {
        // The width comes from AppSettings, not the form, so an unsaved change to the bill width
        // does not affect the test page.
        int billWidth = AppSettings.getInstance().getBillWidth(view.getActivity());
        PrinterApp.getInstance().getApiManager().getUserService().getPrintTest(
                new ProSub(new HttpOnNextListener<Result<byte[]>>() {
                    @Override
                    public void onNext(Result<byte[]> result) {
                        // On a zero code the byte payload goes to PrintManager. An IOException
                        // from printing is logged and reported with the network error string.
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
                }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), billWidth);
    }

}
