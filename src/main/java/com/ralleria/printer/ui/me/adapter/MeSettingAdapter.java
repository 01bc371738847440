/*
 * Shows the manager's menu entries as rows, each with a name and a value taken from Manager.Menu.
 */
package com.ralleria.printer.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.me.Manager;

public class MeSettingAdapter extends BaseQuickAdapter<Manager.Menu, BaseViewHolder> {

    public MeSettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Manager.Menu item) {
        helper.setText(R.id.tv_menu_name, item.getName());
        helper.setText(R.id.tv_menu_value, item.getValue());
    }
}
