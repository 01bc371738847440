/*
 * Robolectric tests build CommonDialog through its builder inside a started Activity, read its
 * TextViews by resource id and click its buttons, with each listener adding a label to a shared
 * list. Type 0 uses the plain confirm and cancel ids, and type 1 the long-button ids.
 */
package common.res.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import common.res.library.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> actions = new ArrayList<>();

    /**
     * The positive listener adds "positive" and the negative one "negative", so tests can check
     * which buttons fired and in what order.
     */
    private CommonDialog show(int type) {
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity, type)
                .setTitle("Exit?").setContent("Orders stop arriving.")
                .setPositiveText("Exit").setNegativeText("Stay")
                .setPositiveListener(d -> actions.add("positive"))
                .setNegativeListener(d -> actions.add("negative"))
                .build();
        dialog.show();
        return dialog;
    }

    private static String text(CommonDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void twoButtonDialogShowsItsTextsAndCallsItsListeners() {
        CommonDialog dialog = show(0);
        assertEquals("Exit?", text(dialog, R.id.common_dialog_title));
        assertEquals("Orders stop arriving.", text(dialog, R.id.common_dialog_msg));
        assertEquals("Exit", text(dialog, R.id.common_dialog_confirm));
        assertEquals("Stay", text(dialog, R.id.common_dialog_cancel));
        // A confirm click must leave the dialog showing, while the cancel click below closes it.
        dialog.findViewById(R.id.common_dialog_confirm).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.common_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("positive", "negative"), actions);
    }

    @Test
    public void cancelClosesADialogThatHasNoNegativeListener() {
        // No negative listener is set, so this checks that cancel still dismisses the dialog.
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity, 0).setTitle("Order #A1001").build();
        dialog.show();
        dialog.findViewById(R.id.common_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void longButtonDialogHidesTheButtonsItHasNoTextFor() {
        CommonDialog dialog = show(1);
        assertEquals("Exit", text(dialog, R.id.common_dialog_long_confirm));
        // No text was given for the next button, so it must be hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_long_next).getVisibility());
        dialog.findViewById(R.id.common_dialog_long_cancel).performClick();
        // Only cancel was clicked, so the list holds just one label.
        assertEquals(List.of("negative"), actions);
    }
}
