/*
 * Shows the items of an order, each with its name, count, total and first image. The layout is
 * chosen by the item's type: -1 for a regular item, 0 for a refunded item with SKUs, and 1 for an
 * item being refunded, with a struck price and a refund amount. convert fills the shared fields
 * and then dispatches to one type-specific method, which can override the count color set earlier.
 * Items with SKU details get a nested list driven by OrderGoodsSkuAdapter. That adapter is created
 * once per recycled view and refreshed with updateData on later binds.
 */
package com.ralleria.printer.ui.order.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.model.order.Item;
import com.ralleria.printer.utils.CommonUtil;

import app.image.ImageRequest;
import app.image.glide.ImageFacade;

import java.util.List;

public class OrderMenuAdapter extends BaseMultiItemQuickAdapter<Item, BaseViewHolder> {
    public OrderMenuAdapter(List<Item> data) {
        super(data);
        addItemType(-1, R.layout.order_item_menu_sku);
        addItemType(0, R.layout.order_item_refund_sku);
        addItemType(1, R.layout.order_item_refund);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        helper.setText(R.id.item_name, item.getName());

        helper.setText(R.id.item_count, item.getCount() + "x");
        // This is the default count color; each type-specific method below replaces it.
        helper.setTextColor(R.id.item_count, mContext.getResources().getColor(item.getCount() > 1 ? R.color.gray1 : R.color.gray6));

        helper.setText(R.id.item_price, item.getTotal());

        ImageView icons = helper.getView(R.id.item_icon);
        List<String> list = item.image;
        // A null or empty image list hides the icon. Otherwise only the first URL is loaded, with
        // surrounding whitespace trimmed.
        boolean showIcons = list != null && list.size() > 0;
        icons.setVisibility(showIcons ? View.VISIBLE : View.GONE);
        if (showIcons) {
            String url = item.image.get(0).trim();
            ImageRequest.Builder builder = ImageFacade.createRequestBuilder(mContext);
            builder.setUrl(url);
            builder.into(icons);
        }

        // Types other than -1, 0 and 1 keep only the shared fields set above.
        switch (item.getItemType()) {
            case -1: {
                convertSkuItem(helper, item);
                break;
            }
            case 0: {
                convertRefundSkuItem(helper, item);
                break;
            }
            case 1: {
                convertRefundItem(helper, item);
                break;
            }
        }
    }

    private void convertSkuItem(BaseViewHolder helper, Item item) {
        if (item.getCount() > 1) {
            helper.setTextColor(R.id.item_count, ContextCompat.getColor(mContext, R.color.bg_submit_review));
        } else {
            helper.setTextColor(R.id.item_count, ContextCompat.getColor(mContext, R.color.gray6));
        }
        List<Item.Sku> skuList = item.sku_detail;
        if (skuList != null && skuList.size() > 0) {
            // setGone with true makes the SKU section visible.
            helper.setGone(R.id.sku_view, true);
            RecyclerView list = helper.getView(R.id.items_list);
            // A recycled row already holds an adapter, so that adapter is given the new SKU list
            // instead of a new one being attached. The cast holds because only
            // OrderGoodsSkuAdapter instances are set on this list.
            if (list.getAdapter() == null) {
                // Passing false draws the SKUs without strike-through or grey.
                list.setAdapter(new OrderGoodsSkuAdapter(R.layout.order_item_menu_sku_style, item.sku_detail, false));
            } else {
                ((OrderGoodsSkuAdapter) list.getAdapter()).updateData(item.sku_detail, false);
            }
        } else {
            helper.setGone(R.id.sku_view, false);
        }
    }

    private void convertRefundItem(BaseViewHolder helper, Item item) {
        TextView price = helper.getView(R.id.item_price);
        // setFlags replaces all of the paint's flags with strike-through alone.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (item.getCount() > 1) {
            helper.setTextColor(R.id.item_count, ContextCompat.getColor(mContext, R.color.bg_submit_review));
        } else {
            helper.setTextColor(R.id.item_count, ContextCompat.getColor(mContext, R.color.gray6));
        }

        // The refund amount is joined to the app-wide currency symbol by CommonUtil.concatFloat
        // and then inserted into the refunding_for_this format string.
        helper.setText(R.id.refund_amount, String.format(mContext.getString(R.string.refunding_for_this), CommonUtil.concatFloat(AppSettings.getInstance().currencySymbol, item.getRefund_amount())));
    }

    private void convertRefundSkuItem(BaseViewHolder helper, Item item) {
        // Refunded rows grey the count whatever its value.
        helper.setTextColor(R.id.item_count, mContext.getResources().getColor(R.color.gray_00c));

        List<Item.Sku> skuList = item.sku_detail;
        if (skuList != null && skuList.size() > 0) {
            helper.setGone(R.id.sku_view, true);
            RecyclerView list = helper.getView(R.id.items_list);
            if (list.getAdapter() == null) {
                // Passing true makes the nested adapter strike through and grey each SKU.
                list.setAdapter(new OrderGoodsSkuAdapter(R.layout.order_item_menu_sku_style, item.sku_detail, true));
            } else {
                ((OrderGoodsSkuAdapter) list.getAdapter()).updateData(item.sku_detail, true);
            }
        } else {
            helper.setGone(R.id.sku_view, false);
        }
    }
}
