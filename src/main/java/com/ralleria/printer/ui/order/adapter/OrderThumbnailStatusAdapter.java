/*
 * Lists thumbnail status tags, each as a title with a small dot on its left, tinted with the tag's
 * color. The dot is a new ic_circle drawable bounded to an 8dp square, which setCompoundDrawables
 * needs because it draws only with explicit bounds. The color string gets a "#" prefix before
 * tinting.
 */
package com.ralleria.printer.ui.order.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.OrderThumbnailBean;
import com.ralleria.printer.utils.ColorUtil;
import com.ralleria.printer.utils.DensityUtil;

public class OrderThumbnailStatusAdapter extends BaseQuickAdapter<OrderThumbnailBean.TagListDTO, BaseViewHolder> {

    public OrderThumbnailStatusAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderThumbnailBean.TagListDTO item) {
        TextView tv = helper.getView(R.id.title);
        tv.setText(item.getTitle());
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_circle);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 8.0F), DensityUtil.dpToPx(mContext, 8.0F));
        tv.setCompoundDrawables(ColorUtil.tintDrawable(drawable, "#" + item.getColor()), null, null, null);
    }


}
