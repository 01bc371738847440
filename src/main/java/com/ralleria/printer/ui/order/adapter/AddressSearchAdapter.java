/*
 * Binds each GoogleAddress suggestion into the row layout passed to the constructor;
 * BaseQuickAdapter calls convert for each visible row.
 */
package com.ralleria.printer.ui.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.config.GoogleAddress;

/**
 * Address suggestions of the address search: the suggestion's title over its fuller address.
 */
public class AddressSearchAdapter extends BaseQuickAdapter<GoogleAddress, BaseViewHolder> {

    public AddressSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoogleAddress item) {
        helper.setText(R.id.address_title, item.getTitle());
        helper.setText(R.id.address_detail, item.getSecondaryText());
        // Hides the detail line when the secondary text is empty, so the title stands alone.
        helper.setGone(R.id.address_detail, !TextUtils.isEmpty(item.getSecondaryText()));
    }
}
