/*
 * Fills each order-thumbnail cell with up to three text lines, each colored from a hex string on
 * the item, plus a small circular tag tinted with the item's tag color. The second line appears
 * only after setShowSecondText(true) and only when the item has second text. Cell backgrounds
 * alternate between white and gray_66c in bands of three items.
 */
package com.ralleria.printer.ui.order.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.OrderThumbnailBean;
import com.ralleria.printer.utils.ColorUtil;
import com.ralleria.printer.utils.DensityUtil;

public class OrderThumbnailAdapter extends BaseQuickAdapter<OrderThumbnailBean.DataDTO, BaseViewHolder> {

    /**
     * Read on each bind. The setter does not notify, so a change affects only rows bound
     * afterwards.
     */
    private boolean showSecondText;

    public OrderThumbnailAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderThumbnailBean.DataDTO item) {
        TextView textOneView = helper.getView(R.id.item);
        TextView textTwoView = helper.getView(R.id.item2);
        TextView textThreeView = helper.getView(R.id.item3);
        textOneView.setText(item.getText_one());
        textOneView.setTextColor(ColorUtil.parseHexColor(item.getText_one_color()));

        if (showSecondText && !TextUtils.isEmpty(item.getText_two())){
            textTwoView.setVisibility(View.VISIBLE);
            textTwoView.setText(item.getText_two());
            textTwoView.setTextColor(ColorUtil.parseHexColor(item.getText_two_color()));
        }else {
            textTwoView.setVisibility(View.GONE);
        }
        textThreeView.setText(item.getText_three());
        textThreeView.setTextColor(ColorUtil.parseHexColor(item.getText_three_color()));
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_circle);
        // The tag drawable is bounded to an 8dp square, converted to pixels for the screen
        // density.
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 8.0F), DensityUtil.dpToPx(mContext, 8.0F));
        // The tag color string has no leading "#", so one is prepended before tinting.
        helper.getView(R.id.tag).setBackground(ColorUtil.tintDrawable(drawable, "#" + item.getTag_color()));
        // indexOf returns the first equal element, so duplicate items all take the first one's
        // band.
        int index = getData().indexOf(item);
        // Each band holds three items. Indexes 0 to 2 give row 1 (white), 3 to 5 give row 2
        // (gray_66c), and 6 to 8 give row 3 (white).
        int row = (index / 3) + 1;
        if (row % 2 == 0) {
            helper.getView(R.id.container).setBackgroundColor(mContext.getResources().getColor(R.color.gray_66c));
        } else {
            helper.getView(R.id.container).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    public void setShowSecondText(boolean showSecondText) {
        this.showSecondText = showSecondText;
    }
}
