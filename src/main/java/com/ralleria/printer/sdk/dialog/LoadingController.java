/*
 * Shows at most one loading dialog for a weakly held activity and dismisses it on request.
 */
package com.ralleria.printer.sdk.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class LoadingController {
    private LoadingDialog loadingDialog = null;
    private WeakReference<Activity> activityRef = null;

    public LoadingController(WeakReference<Activity> activity ) {
        this.activityRef = activity;
    }

    public void dismissLoading() {
        if (loadingDialog!=null&&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoading(){
        return loadingDialog!=null&&loadingDialog.isShowing();
    }

    public void showLoading(String message, DialogInterface.OnCancelListener onCancelListener){
        // Repeated calls while a dialog is visible keep the existing dialog and ignore the new
        // message and listener.
        if (loadingDialog!=null&&loadingDialog.isShowing())return;
        // A dialog that is no longer showing is discarded and a new one is built.
        loadingDialog = null;
        if (activityRef.get() !=  null) {
            // The new LoadingDialog only serves to call show, which returns a separately built
            // dialog that is not yet visible; an empty or null message becomes loading.
            loadingDialog = new LoadingDialog(activityRef.get())
                    .show(activityRef.get(), 1, TextUtils.isEmpty(message) ? "loading" : message);
            // A null listener makes the dialog refuse back-key cancellation.
            loadingDialog.setOnCancelListener(onCancelListener);
            // If the activity is finishing, the dialog is kept but never displayed; a
            // BadTokenException from a dead window is printed instead of thrown.
            if (activityRef.get().isFinishing()) {
                return;
            }
            try {
                loadingDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }
}
