/*
 * Shows a bottom sheet with an optional title, message, content list and one action button, each
 * hidden when its value is null or empty. The constructor stores the values and at once inflates
 * and fills the views, so they are fixed before show(). show() then expands the sheet after
 * layout. Tapping the button calls the listener, then cancels the sheet.
 */
package common.res.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.res.library.R;
import common.res.library.model.ContentItem;

import java.util.List;

public class CommonBottomSheetDialog<T extends ContentItem> extends BottomSheetDialog implements View.OnClickListener {

    private AppCompatTextView titleView;
    private AppCompatTextView messageView;
    private BaseButton positiveView;
    /**
     * Set in initialize(); show() uses it to expand the sheet.
     */
    private BottomSheetBehavior sheetBehavior;

    private String title;
    private String message;
    private String positiveText;
    private RecyclerView listView;
    private BottomSheetListener listener;
    private CommonBottomContentAdapter contentAdapter;
    private List<T> items;

    /**
     * Theme 0 lets BottomSheetDialog resolve its default theme. Views are filled only once, here;
     * after that only updateTitle and updateMessage change them.
     */
    public CommonBottomSheetDialog(@NonNull Context context, String title, String message, String positiveText , List<T> items, BottomSheetListener listener) {
        super(context,0);
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.items = items;
        this.listener = listener;
        this.initialize();
    }

    private void initialize() {
        setContentView(getLayoutId());
        // The container is found through the delegate and made transparent, which leaves the
        // background to the inflated layout.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        if (null != bottomSheet) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
        this.findView();

    }

    private void findView() {
        titleView = findViewById(R.id.common_bottom_dialog_title);
        messageView = findViewById(R.id.common_bottom_dialog_content);
        positiveView = findViewById(R.id.common_bottom_dialog_positive);
        listView = findViewById(R.id.common_bottom_dialog_content_list);

        // Tag 1 is what onClick checks to act on this button.
        positiveView.setTag(1);
        positiveView.setOnClickListener(this);
        setupView();
    }

    private void setupView() {

        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);

        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        messageView.setText(message);

        // A null or empty list hides the list view and leaves contentAdapter null.
        if (null != items && items.size() != 0) {
            listView.setVisibility(View.VISIBLE);
            contentAdapter = new CommonBottomContentAdapter(R.layout.item_bottom_dialog_content_list, items);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Binding attaches the adapter to the list view; setNewData then loads the items.
            contentAdapter.bindToRecyclerView(listView);
            contentAdapter.setNewData(items);
        } else {
            listView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(positiveText)) {
            positiveView.setVisibility(View.GONE);
        } else {
            positiveView.setVisibility(View.VISIBLE);
            positiveView.setText(positiveText);
        }

    }

    /**
     * Subclasses may return another layout, which must hold the view ids used in findView().
     */
    protected int getLayoutId() {
        return R.layout.bottom_dialog_common_layout;
    }

    /**
     * Only takes effect when the message was non-empty at construction; a hidden view stays hidden
     * and unchanged.
     */
    public void updateMessage(String msg) {
        if (null != messageView && messageView.getVisibility() == View.VISIBLE) {
            messageView.setText(msg);
        }
    }

    /**
     * Likewise ignored when the title was empty at construction.
     */
    public void updateTitle(String t) {
        if (null != titleView && titleView.getVisibility() == View.VISIBLE) {
            titleView.setText(t);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Integer tag = (Integer) view.getTag();
        // The listener runs before cancel(), while the sheet is still showing.
        if (tag ==1) {
            if (null != listener) listener.onSheetAction(this);
            this.cancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Posting to the title view defers expansion until after layout. Any exception from showing is
     * printed and swallowed, so callers get no error.
     */
    @Override
    public void show() {
        try {
            super.show();
            if (null != titleView) {
               titleView.post(new Runnable() {
                   @Override
                   public void run() {
                       sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                   }
               });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only title, message and button text have setters, so items and listener stay null, and a
     * built sheet shows no list and calls no listener.
     */
    public static class BottomSheetBuilder<T extends ContentItem> {

        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private BottomSheetListener listener;
        private List<T> items;

        public BottomSheetBuilder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog from the values set so far.
         */
        public CommonBottomSheetDialog build() {
            return new CommonBottomSheetDialog<T>(context,title,message,positiveText,items,listener);
        }

        public BottomSheetBuilder setMessage(String msg){
            this.message = msg;
            return this;
        }

        public BottomSheetBuilder setPositiveText(String positive){
            this.positiveText = positive;
            return this;
        }

        public BottomSheetBuilder setTitle(String title){
            this.title = title;
            return this;
        }

    }

}
