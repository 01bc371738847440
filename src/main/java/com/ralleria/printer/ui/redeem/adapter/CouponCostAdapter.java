/*
 * Shows the rows of a redeem order with two layouts chosen per item through the item type. The
 * type 0 and type 1 rows differ only in layout.
 */
package com.ralleria.printer.ui.redeem.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.redeem.RedeemOrderBean;

import java.util.List;

public class CouponCostAdapter extends BaseMultiItemQuickAdapter<RedeemOrderBean.RedeemListDTO.RedeemItemListDTO, BaseViewHolder> {
    public CouponCostAdapter(List<RedeemOrderBean.RedeemListDTO.RedeemItemListDTO> data) {
        super(data);
        addItemType(0, R.layout.item_content_txt);
        // convert does not branch on the type, so both layouts need the v_content_left_txt and
        // v_tv_price views.
        addItemType(1, R.layout.item_content_txt_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedeemOrderBean.RedeemListDTO.RedeemItemListDTO item) {
        helper.setText(R.id.v_content_left_txt, item.getLeft());
        helper.setText(R.id.v_tv_price,item.getRight());
    }
}
