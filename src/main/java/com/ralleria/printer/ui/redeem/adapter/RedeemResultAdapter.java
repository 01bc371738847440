/*
 * Shows the template tree of a redeem result with three layouts picked by item type. Type 0 rows
 * show a top title, type 1 rows a group title and type 2 rows a content line. Type 2 rows change
 * shape with their type and textStyle strings.
 */
package com.ralleria.printer.ui.redeem.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.redeem.RedeemBean;

import java.util.List;

public class RedeemResultAdapter extends BaseMultiItemQuickAdapter<RedeemBean.TemplateShowDTO, BaseViewHolder> {
    public RedeemResultAdapter(List<RedeemBean.TemplateShowDTO> data) {
        super(data);
        addItemType(0, R.layout.item_redeem_parent);
        addItemType(1, R.layout.item_redeem_title);
        addItemType(2, R.layout.item_redeem_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedeemBean.TemplateShowDTO item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.v_title_txt, item.getTitle());
                break;
            case 1:
                helper.setText(R.id.v_group_title, item.getTitle());
                break;
            case 2:
                // setGone shows a view when the flag is true and hides it otherwise: the divider
                // appears only for type line, the goods block only for textStyle content_goods.
                helper.setGone(R.id.v_line,TextUtils.equals(item.getType(),"line"));
                helper.setGone(R.id.cl_content_goods,TextUtils.equals(item.getTextStyle(),"content_goods"));
                // Only rows of type expand get their left and right texts.
                if (TextUtils.equals(item.getType(),"expand")){
                    helper.setText(R.id.v_left_txt, item.getLeft());
                    helper.setText(R.id.v_right_txt, item.getRight());
                }
                break;

        }

    }
}
