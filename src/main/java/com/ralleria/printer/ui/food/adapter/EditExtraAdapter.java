/*
 * Lists SKU extras as editable rows, each with a bilingual name, a package fee carrying the app
 * currency symbol, and price and stock fields. Text watchers added at bind time write every edit
 * straight back into the matching SkusBean in the adapter's data list, so that list holds the
 * edited values. Stock text is turned into an int through parseStock.
 */
package com.ralleria.printer.ui.food.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.model.menu.SkuData;
import com.ralleria.printer.utils.CommonUtil;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class EditExtraAdapter extends BaseQuickAdapter<SkuData.SkusBean, BaseViewHolder> {


    /** Reads typed stock; a value past the int range gives a stock below -1, so saving rejects it. */
    public static int parseStock(String stockStr) {
        try {
            // Integer.valueOf accepts an optional sign, so "-3" gives -3; besides overflow, any
            // text that is not a whole number, such as "1.5", also ends in the catch and yields
            // Integer.MIN_VALUE.
            return Integer.valueOf(stockStr);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    public EditExtraAdapter(int layoutResId, @Nullable List<SkuData.SkusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SkuData.SkusBean item) {
        // The English name comes first, with the other name in parentheses.
        helper.setText(R.id.sku_name, item.getName_en() + "(" + item.getName() + ")");
        helper.setText(R.id.package_fee, String.format(mContext.getString(com.ralleria.printer.R.string.package_fee),
                CommonUtil.concat(AppSettings.getInstance().currencySymbol, item.package_fee)));
        final TextInputEditText priceEdit = helper.getView(R.id.price_edit);
        final TextInputEditText stockEdit = helper.getView(R.id.stock_edit);
        priceEdit.setText(item.getPrice());
        stockEdit.setText(String.valueOf(item.getStock()));
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The price is stored as the trimmed text without parsing; clearing the field
                // stores "0".
                String text = priceEdit.getText().toString().trim();
                if (text.isEmpty()) {
                    getData().get(helper.getAdapterPosition()).setPrice("0");
                }else {
                    getData().get(helper.getAdapterPosition()).setPrice(text);
                }
            }
        });

        stockEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String text = stockEdit.getText().toString().trim();
                int num = 0;
                // A lone "-" is what the field holds while a negative number is being typed, so it
                // stores 0 like an empty field instead of getting the parseStock fallback.
                if (text.isEmpty() || "-".equals(text)) {
                    num = 0;
                }else {
                    num = parseStock(text);
                }
                // The row is looked up by its adapter position at the moment the text changes, not
                // through the item captured at bind time.
                getData().get(helper.getAdapterPosition()).setStock(num);
            }
        });

    }
}
