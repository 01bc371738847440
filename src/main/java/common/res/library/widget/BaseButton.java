/*
 * An AppCompatButton subclass that adds no behaviour: each of its three constructors passes the
 * context, attribute set and default style attribute unchanged to the matching superclass
 * constructor.
 */
package common.res.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the common dialogs; its look comes from the layout.
 */
public class BaseButton extends AppCompatButton {

    public BaseButton(Context context) {
        super(context);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
