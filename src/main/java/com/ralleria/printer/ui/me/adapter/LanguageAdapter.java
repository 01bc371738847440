/*
 * Lists the selectable languages and marks the current one with a check icon on the right of its
 * text. The current language is the code held in language, compared against each item's language
 * code.
 */
package com.ralleria.printer.ui.me.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.device.bluetooth.LanguageItem;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<LanguageItem, BaseViewHolder> {

    /**
     * Rows read this on bind; after changing it, the list must be redrawn to move the check mark.
     */
    public String language = "";

    public LanguageAdapter(int layoutResId, @Nullable List<LanguageItem> data, String language) {
        super(layoutResId, data);
        this.language = language;
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageItem item) {
        helper.setText(R.id.tv, item.getDes());

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_right_selected);
        // setCompoundDrawables draws a drawable at its bounds, so the bounds are set to the icon's
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The else branch removes the icon, because recycled row views may still carry it from an
        // earlier item.
        if (item.getLanguage().equals(language)) {
            ((TextView) helper.getView(R.id.tv)).setCompoundDrawables(null, null, drawable, null);
        } else {
            ((TextView) helper.getView(R.id.tv)).setCompoundDrawables(null, null, null, null);
        }
    }
}
