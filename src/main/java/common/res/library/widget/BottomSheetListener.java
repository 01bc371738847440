/*
 * A single-method callback that receives the dialog whose button was pressed.
 */
package common.res.library.widget;

/**
 * Called by CommonBottomSheetDialog when its button is pressed, before the sheet closes.
 */
public interface BottomSheetListener {
    void onSheetAction(CommonBottomSheetDialog dialog);
}
