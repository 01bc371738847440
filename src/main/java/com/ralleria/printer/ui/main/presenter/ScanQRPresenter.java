/*
 * Sends scanned QR text to the redeem service for checking and passes the answer to the view: a
 * URL to open on success, or an error message otherwise. The text is URL-decoded first, and if
 * decoding fails the raw text is sent unchanged.
 */
package com.ralleria.printer.ui.main.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.redeem.CheckQRBean;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.PasswordView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

public class ScanQRPresenter extends BasePresenter<PasswordView> {

    /**
     * 将二维码扫描得到的内容提交给服务器校验
     *
     * @param result String 扫描得到的内容
     */
    public void handleScanResult(String result) {

        try {
            // Decoding turns escapes such as %20 into spaces. A malformed escape throws
            // IllegalArgumentException, which is caught, so result keeps its undecoded value.
            result = URLDecoder.decode(result, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        PrinterApp.getInstance().getApiManager().getRedeemService().checkScanContent(new ProSub<>(new HttpOnNextListener<Result<CheckQRBean>>() {

            @Override
            public void onNext(Result<CheckQRBean> result) {
                // The view may have been detached by the time the response arrives, so each
                // callback returns early rather than touch it.
                if (view == null) return;
                if (result.getCode() == 0) {
                    // On code 0 the returned URL goes to openScanUrl; any other code shows
                    // the server message.
                    view.openScanUrl(result.getData().getUrl());
                } else {
                    view.showScanError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                // Transport failures show a fixed string resource, not the exception text.
                view.showScanError(view.getHostActivity().getString(R.string.failed_connect_server));
            }
        }, view.getHostActivity(), true, new WeakReference<>(nullObject)), result);
    }


}
