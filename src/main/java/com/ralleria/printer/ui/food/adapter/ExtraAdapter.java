package com.ralleria.printer.ui.food.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.utils.CommonUtil;

import java.util.List;

/**
 * Extra list with two row types: 1 (online) uses the panel layout with put-offline, 0 the plain
 * row with put-online; both have edit.
 */
public class ExtraAdapter extends BaseMultiItemQuickAdapter<Extra, BaseViewHolder> {


    public ExtraAdapter(List<Extra> data) {
        super(data);
        addItemType(1, R.layout.item_extra_pannel);
        addItemType(0, R.layout.item_extra);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Extra item) {
        // Name shown as "english(name)".
        helper.setText(R.id.name, item.getName_en() + "(" + item.getName() + ")");
        TextView stockView = helper.getView(R.id.menu_stock);
        String stock = String.valueOf(item.getStock());
        stockView.setText(String.format(mContext.getString(R.string.menu_stock), stock));
        helper.setText(R.id.price, CommonUtil.concat(AppSettings.getInstance().currencySymbol, item.getPrice()));
        // Every row reports edit taps; online rows (type 1) add put-offline, the others put-online.
        helper.addOnClickListener(R.id.tv_edit);
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.tv_put_offline);
                break;
            case 0:
                helper.addOnClickListener(R.id.tv_put_on);
                break;
        }
    }
}
