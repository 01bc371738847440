/*
 * Builds a themed loading dialog that plays a looping Lottie animation, and tracks the latest one
 * in a static field shared by all instances. show first dismisses the tracked dialog, then builds
 * a fresh one and returns it without displaying it, so the caller must call show() on the result.
 * Dismissal, back-key handling and cancel-listener setup all consult that shared reference.
 */
package com.ralleria.printer.sdk.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.ralleria.printer.sdk.R;

public class LoadingDialog extends Dialog {
    /**
     * Shared across instances and cleared by dismiss on any instance.
     */
    private static LoadingDialog currentDialog;
    public final static String TAG = LoadingDialog.class.getSimpleName();

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Turned off only by passing a null cancel listener, and never turned back on.
     */
    private boolean cancelable = true;

    public LoadingDialog show(Context context, int type, String message) {

        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_net_loading, null);
        currentDialog = new LoadingDialog(context, R.style.om_net_dialog_style);
        currentDialog.setContentView(v);
        // Outside touches never cancel; cancelling is left to the back key.
        currentDialog.setCanceledOnTouchOutside(false);
        Window window = currentDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        final LottieAnimationView animationView = currentDialog.findViewById(R.id.head_img);
        // The asset loads asynchronously, so the dialog may appear before playback starts; it then
        // loops from 20% progress.
        LottieCompositionFactory.fromAsset(context,"loading.json").addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                animationView.setComposition(composition);
                animationView.setProgress(0.2f);
                animationView.setRepeatCount(ValueAnimator.INFINITE);
                animationView.playAnimation();
            }
        });

        return currentDialog;
    }

    @Override
    public void dismiss() {
        try
        {

            // The super call runs only while some dialog is tracked, so once the shared reference
            // is cleared, a further dismiss on any instance does nothing; errors are logged, not
            // thrown.
            if (currentDialog != null) {
                super.dismiss();
                currentDialog = null;
            }

        } catch (Exception e) {
            Log.e(TAG,"error:"+e);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default handling, the tracked dialog is also cancelled if it is still showing
        // and this instance accepts cancellation.
        if (cancelable)
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.cancel();
            }
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        if (listener != null) super.setOnCancelListener(listener);
        else
            cancelable = false;
    }
}
