/*
 * Fills one redeem-history row with its redeem id, its creation time and two nested lists. For
 * each bind, a CouponCostAdapter is built for the money list and a HistoryCouponGoodsAdapter for
 * the item list, each bound to a RecyclerView inside the row.
 */
package com.ralleria.printer.ui.redeem.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.redeem.RedeemOrderBean;

public class HistoryCouponAdapter extends BaseQuickAdapter<RedeemOrderBean.RedeemListDTO, BaseViewHolder> {
    public HistoryCouponAdapter(int item_coupon_history) {
        super(item_coupon_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedeemOrderBean.RedeemListDTO item) {
        // String.valueOf turns the id and the time into text, so no string resource lookup can
        // take place.
        helper.setText(R.id.v_item_detail_right_1, String.valueOf(item.getRedeemId()));
        helper.setText(R.id.v_item_detail_right_2, String.valueOf(item.getCreateTime()));
        RecyclerView rvCostCoupon =helper.getView(R.id.rv_redeem_money);
        RecyclerView rvGoodCoupon =helper.getView(R.id.rv_coupon_goods);

        // New child adapters are created on every bind, so a reused row shows only the lists of
        // its current item.
        BaseQuickAdapter mAdapter = new CouponCostAdapter(item.getRedeemMoneyList());
        mAdapter.bindToRecyclerView(rvGoodCoupon);
        mAdapter.setNewData(item.getRedeemMoneyList());

         // The variable is reused; the second adapter shows all item rows with the single layout
         // item_content_txt_item.
         mAdapter = new HistoryCouponGoodsAdapter(R.layout.item_content_txt_item);
        mAdapter.bindToRecyclerView(rvCostCoupon);
        mAdapter.setNewData(item.getRedeemItemList());

    }
}
