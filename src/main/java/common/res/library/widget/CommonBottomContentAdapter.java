/*
 * Binds each content item into a row of the given layout by copying its title and message into two
 * text views; the bottom sheet's list uses it.
 */
package common.res.library.widget;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import common.res.library.R;
import common.res.library.model.ContentItem;

import java.util.List;

public class CommonBottomContentAdapter<T extends ContentItem> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonBottomContentAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each bound row and replaces both texts.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.common_dialog_content_list_title, item.getTitle());
        helper.setText(R.id.common_dialog_content_list_message, item.getMessage());
    }
}
