/*
 * Lists order items for a refund request in three layouts chosen by item type. Type -1 is a
 * checkable item with a radio icon, type 0 is an item struck through across name, count, price and
 * SKU, and type 1 is an item with a struck price and refund-amount text. convert fills the shared
 * text and then hands off to the method for the type. getCheckedIds gathers the ids of checked
 * items from the adapter's data into one comma-joined string.
 */
package com.ralleria.printer.ui.order.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.model.order.Item;
import com.ralleria.printer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderMenuAdapter extends BaseMultiItemQuickAdapter<Item, BaseViewHolder> {
    public RefundOrderMenuAdapter(List<Item> data) {
        super(data);
        addItemType(-1, R.layout.refund_order_item_menu_sku);
        addItemType(0, R.layout.refund_order_item_refund_sku);
        addItemType(1, R.layout.refund_order_item_refund);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        helper.setText(R.id.item_name, item.getName());
        // The count takes a leading x, for example "x2".
        helper.setText(R.id.item_count, "x" + item.getCount());
        // The price is joined to the app-wide currency symbol.
        helper.setText(R.id.item_price, CommonUtil.concat(AppSettings.getInstance().currencySymbol, item.getPrice()));
        helper.setText(R.id.item_sku, item.getSku());
        helper.setGone(R.id.no_refund_tip, TextUtils.equals("change", item.type)); // 换货商品不可退

        switch (item.getItemType()) {
            case -1: {
                convertCheckableItem(helper, item);
                break;
            }
            case 0: {
                convertStrikeSkuItem(helper, item);
                break;
            }
            case 1: {
                convertStrikePriceItem(helper, item);
                break;
            }
        }
    }

    private void convertCheckableItem(BaseViewHolder helper, Item item) {
        // The SKU section shows only when the item has non-empty SKU text.
        helper.setGone(R.id.sku_view, !TextUtils.isEmpty(item.getSku()));
        // The icon reflects isChecked at bind time; nothing in this adapter changes the checked
        // state.
        helper.setImageResource(R.id.check_box, item.isChecked() ? R.drawable.ic_radio_button_checked : R.drawable.ic_radio_button_unchecked);
    }

    private void convertStrikeSkuItem(BaseViewHolder helper, Item item) {
        TextView name = helper.getView(R.id.item_name);
        TextView count = helper.getView(R.id.item_count);
        TextView price = helper.getView(R.id.item_price);
        TextView sku = helper.getView(R.id.item_sku);

        // setFlags replaces each paint's flags, leaving strike-through alone.
        name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        count.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        sku.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        helper.setGone(R.id.sku_view, !TextUtils.isEmpty(item.getSku()));
    }

    private void convertStrikePriceItem(BaseViewHolder helper, Item item) {
        TextView price = helper.getView(R.id.item_price);
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The refund amount shown here is the item price prefixed with the currency symbol.
        helper.setText(R.id.refund_amount, String.format(mContext.getString(R.string.refunding_for_this),
                CommonUtil.concat(AppSettings.getInstance().currencySymbol, item.getPrice())));
    }

    public String getCheckedIds() {
        List<String> ids = new ArrayList<>();
        List<Item> data = getData();
        for (Item i : data) {
            if (i.isChecked()) {
                ids.add(String.valueOf(i.getId()));
            }
        }
        // For example, checked ids 12 and 15 give "12,15"; no checked items give "".
        return ids.isEmpty() ? "" : TextUtils.join(",", ids);
    }
}
