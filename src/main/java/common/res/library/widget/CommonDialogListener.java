/*
 * Receives the dialog whose button was tapped, to read input or dismiss it.
 */
package common.res.library.widget;

public interface CommonDialogListener {
    void onDialogAction(CommonDialog dialog);
}
