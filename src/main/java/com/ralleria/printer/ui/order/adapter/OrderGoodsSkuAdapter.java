/*
 * Lists the SKU options of one order item. Each row shows a count such as "2x" and an option name,
 * greyed and struck through when the adapter is in refunded mode. checkZeroCount scans the data
 * for any positive count, and convert uses that flag to decide whether the count column is shown
 * on every row. updateData rescans and sets the refunded mode before replacing the data, so both
 * values are ready when the rows rebind.
 */
package com.ralleria.printer.ui.order.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.Item;

import java.util.List;

public class OrderGoodsSkuAdapter extends BaseQuickAdapter<Item.Sku, BaseViewHolder> {
    /**
     * Set at construction and replaced by updateData; read on each bind.
     */
    private boolean refunded;
    /**
     * Set true when any SKU has a count above zero.
     */
    private boolean hasPositiveCount;

    public OrderGoodsSkuAdapter(int layoutResId, @Nullable List<Item.Sku> data, boolean refunded) {
        super(layoutResId, data);
        this.refunded = refunded;
        checkZeroCount(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item.Sku item) {
        int count = item.getCount();
        // A zero or negative count shows empty text. A count above one is colored gray1, and a
        // count of exactly one is colored black_3.
        if (count > 0) {
            helper.setText(R.id.sku_count, item.getCount() + "x");
            helper.setTextColor(R.id.sku_count, this.mContext.getResources().getColor(item.getCount() > 1 ? R.color.gray1 : R.color.black_3));
        } else {
            helper.setText(R.id.sku_count, "");
        }
        // setGone with true makes the view visible, so the column shows on every row only if some
        // SKU has a positive count. For example, counts 0, 0 and 2 show the column on all three
        // rows, with the first two left blank.
        helper.setGone(R.id.sku_count, hasPositiveCount);
        helper.setText(R.id.sku_name, item.getOption_name());

        TextView countView = helper.getView(R.id.sku_count);
        TextView nameView = helper.getView(R.id.sku_name);


        if (refunded) {
            countView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            nameView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

            helper.setTextColor(R.id.sku_count, mContext.getResources().getColor(R.color.gray_00c));
            helper.setTextColor(R.id.sku_name, mContext.getResources().getColor(R.color.gray_00c));
        }
    }

    public void checkZeroCount(List<Item.Sku> data) {
        if (data != null) {
            for (Item.Sku s : data) {
                if (s.getCount() > 0) {
                    hasPositiveCount = true;
                    break;
                }
            }
        }
    }

    /**
     * The flag and the mode are updated before setNewData because setNewData triggers the rebind
     * that reads them.
     */
    public void updateData(@Nullable List<Item.Sku> data, boolean refunded) {
        checkZeroCount(data);
        this.refunded = refunded;
        super.setNewData(data);
    }
}
