/*
 * Binds each Notice into the row layout with the Context given in the constructor; the read flag
 * alone decides every style on the row.
 */
package com.ralleria.printer.ui.order.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.notice.Notice;

/**
 * Rows of the notice list: the title, in bold with a dot while the notice is unread and in grey
 * once it has been read.
 */
public class NoticeListAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    private final Context context;

    public NoticeListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        // Colour, weight and dot are all set on each bind in both states, so a recycled row never
        // keeps the look of an unread notice.
        boolean read = item.isIs_read();
        helper.setText(R.id.notice_title, item.getTitle());
        helper.setTextColor(R.id.notice_title, ContextCompat.getColor(context,
                read ? R.color.notice_read_text : R.color.notice_unread_text));
        TextView title = helper.getView(R.id.notice_title);
        // The typeface is set on the TextView itself and replaces any style the layout gave the
        // title.
        title.setTypeface(null, read ? Typeface.NORMAL : Typeface.BOLD);
        helper.setGone(R.id.notice_unread_dot, !read);
    }
}
