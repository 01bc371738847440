/*
 * Shows a centred alert with an optional icon, title, message and text input. It has either a
 * two-button row (type 0) or a stack of up to three long buttons (type 1). The main constructor
 * only stores values; onCreate sizes the window, inflates the layout and calls findView, which
 * fills the views and gives each button an integer tag. onClick maps the tag to the negative,
 * positive or second listener and dismisses only for negative taps. The builder gathers the values
 * and builds the dialog.
 */
package common.res.library.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.res.library.R;

public class CommonDialog extends AlertDialog implements View.OnClickListener {

    private AppCompatImageView iconView;
    private AppCompatTextView titleView;
    private AppCompatTextView contentView;
    private AppCompatEditText editView;

    private BaseButton cancelView;
    private BaseButton confirmView;

    private BaseButton cancelLongView;
    private BaseButton nextLongView;
    private BaseButton confirmLongView;

    private View layoutAction;

    private Context mContext;

    /**
     * 0 selects the short button row and 1 the long buttons. Any other value hides the short row
     * but still wires the short buttons.
     */
    private int mType;
    private String mIcon;
    private CharSequence mTitle;
    private String mContent;

    private String mNegativeText;
    private String mSecondText;
    private String mPositiveText;

    private boolean hasInput;

    private CommonDialogListener mPositiveListener;
    private CommonDialogListener mSecondListener;
    private CommonDialogListener mNegativeListener;


    /**
     * These two constructors store no content, so the type stays 0 and all texts and listeners
     * stay null.
     */
    protected CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only stores values; nothing is inflated until onCreate, where findView and setupView read
     * them.
     */
    protected CommonDialog(@NonNull Context context, int type, String icon, CharSequence title, String content,
                           boolean hasInput, String positText, String secondText, String negText,
                           CommonDialogListener positL, CommonDialogListener secondL, CommonDialogListener negL) {
        super(context);
        mType = type;
        mIcon = icon;
        mTitle = title;
        mContent = content;
        this.hasInput = hasInput;
        mPositiveText = positText;
        mSecondText = secondText;
        mNegativeText = negText;
        mPositiveListener = positL;
        mSecondListener = secondL;
        mNegativeListener = negL;
    }

    /**
     * True shows the short row and hides all three long buttons. False hides only the short row
     * and leaves the long buttons for setupView to show or hide.
     */
    private void changeType(boolean simpleType) {
        if (simpleType) {
            layoutAction.setVisibility(View.VISIBLE);

            confirmLongView.setVisibility(View.GONE);
            nextLongView.setVisibility(View.GONE);
            cancelLongView.setVisibility(View.GONE);
        } else {
            layoutAction.setVisibility(View.GONE);
        }

        // Input visibility is set here for every type.
        editView.setVisibility(hasInput ? View.VISIBLE : View.GONE);
    }

    private void findView() {
        iconView = findViewById(R.id.common_dialog_icon);
        titleView = findViewById(R.id.common_dialog_title);
        contentView = findViewById(R.id.common_dialog_msg);
        editView = findViewById(R.id.common_dialog_edit);

        cancelView = findViewById(R.id.common_dialog_cancel);
        confirmView = findViewById(R.id.common_dialog_confirm);

        cancelLongView = findViewById(R.id.common_dialog_long_cancel);
        nextLongView = findViewById(R.id.common_dialog_long_next);
        confirmLongView = findViewById(R.id.common_dialog_long_confirm);

        layoutAction = findViewById(R.id.common_dialog_layout_action);

        setupView();
    }

    /**
     * The icon only gets its visibility from mIcon; no image is loaded here.
     */
    private void setupView() {
        iconView.setVisibility(TextUtils.isEmpty(mIcon) ? View.GONE : View.VISIBLE);
        TextUtils.isEmpty(mIcon);
        titleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        titleView.setText(mTitle);

        contentView.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        contentView.setText(mContent);
        changeType(mType == 0);

        if (mType == 1) {

            // An empty text keeps the layout's own label. The confirm button is never hidden,
            // while the second and cancel buttons are hidden when their text is empty.
            if (!TextUtils.isEmpty(mPositiveText)) {

                confirmLongView.setText(mPositiveText);
            }

            if (!TextUtils.isEmpty(mSecondText)) {
                nextLongView.setText(mSecondText);
            } else {
                nextLongView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mNegativeText)) {
                cancelLongView.setText(mNegativeText);
            } else {
                cancelLongView.setVisibility(View.GONE);
            }

            // Tags 1 to 3 mark long buttons and 4 and 5 short ones; onClick switches on these
            // numbers, so the two must stay in step.
            confirmLongView.setTag(1);
            nextLongView.setTag(2);
            cancelLongView.setTag(3);
            confirmLongView.setOnClickListener(this);
            nextLongView.setOnClickListener(this);
            cancelLongView.setOnClickListener(this);
        } else {
            if (!TextUtils.isEmpty(mNegativeText)) {
                cancelView.setText(mNegativeText);
            }

            if (!TextUtils.isEmpty(mPositiveText)) {
                confirmView.setText(mPositiveText);
            }

            // Short buttons are never hidden here, even with empty texts; they keep the layout's
            // labels.
            cancelView.setTag(4);
            confirmView.setTag(5);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }
    }


    /**
     * Before onCreate has run, or when it returned early without a window, editView is null and
     * this returns an empty string.
     */
    public String getInput() {
        if (null != editView) {
            return String.valueOf(editView.getText());
        }
        return "";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Unboxing the tag means only views with an integer tag may use this listener; a missing
        // tag would throw.
        int tag = (int) view.getTag();
        switch (tag) {
            case 3:
            case 4:
                // Negative buttons always dismiss, and dismiss comes before the callback, if one is
                // set. Positive and second buttons never dismiss, so their listeners must close the
                // dialog themselves.
                this.dismiss();
                if (mNegativeListener != null) {
                    mNegativeListener.onDialogAction(this);
                }
                break;
            case 1:
            case 5:
                if (mPositiveListener != null) {
                    mPositiveListener.onDialogAction(this);
                }
                break;
            case 2:
                if (mSecondListener != null) {
                    mSecondListener.onDialogAction(this);
                }
                break;
            default:
                break;
        }
        // Reports every click to the analytics tracker after the action, including unknown tags.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content is set, as Android rejects feature requests after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        // Without a window, sizing and findView are skipped and all view fields stay null.
        if (getWindow() == null) {
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /*
            获取屏幕宽高
         */
        Display d = getWindow().getWindowManager().getDefaultDisplay();

        /*
            获取对话框当前的参数值
         */
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        // Width is 270/375 of the display width. The product is taken first so integer division
        // keeps precision: a 1080 px display gives 291600 / 375 = 777 px.
        p.width = d.getWidth() * 270 / 375;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);

        this.findView();

    }

    /**
     * Any exception from showing is printed and swallowed, so callers get no error.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Setters exist only for content, title, positive and negative texts and listeners. Icon,
     * second text, second listener and hasInput keep their defaults, so built dialogs have no
     * icon, input field or second button.
     */
    public static class DialogBuilder {

        private Context context;

        private int type;
        private String icon;
        private CharSequence title;
        private String content;

        private String negativeText;
        private String secondText;
        private String positiveText;

        private boolean hasInput;

        private CommonDialogListener negativeListener;
        private CommonDialogListener secondListener;
        private CommonDialogListener positiveListener;

        /**
         * type goes straight to the dialog; see mType for its values.
         */
        public DialogBuilder(@NonNull Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public CommonDialog build() {
            return new CommonDialog(context, type, icon, title, content, hasInput, positiveText, secondText, negativeText, positiveListener, secondListener, negativeListener);
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setNegativeListener(CommonDialogListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public DialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public DialogBuilder setPositiveListener(CommonDialogListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }
}
