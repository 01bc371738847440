/*
 * Binds MenuV2 items into one of two row layouts chosen by item type, showing two names, the
 * stock, a rounded thumbnail and a price or price range. It does not handle taps itself: it
 * registers child view ids with BaseQuickAdapter, so the caller's child-click listener learns
 * which button was tapped on which row.
 */
package com.ralleria.printer.ui.food.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.ImageUrlBuilder;

import app.image.glide.ImageFacade;
import app.image.ImageRequest;

import java.util.List;

public class MenuAdapterV2 extends BaseMultiItemQuickAdapter<MenuV2, BaseViewHolder> {

    /**
     * Decides which name comes first: true puts getName in the name view and getName_en in
     * name_en, and false swaps them.
     */
    boolean nameFirst ;

    public MenuAdapterV2(List<MenuV2> data,boolean nameFirst) {
        super(data);

        this.nameFirst = nameFirst;

        // Item type 1 gets the panel layout and type 0 the plain layout; BaseMultiItemQuickAdapter
        // reads the type from each MenuV2.
        addItemType(1, R.layout.item_menu_pannel_v2);
        addItemType(0, R.layout.item_menu_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuV2 item) {
        helper.setText(R.id.name, nameFirst ? item.getName() : item.getName_en());
        helper.setText(R.id.name_en, nameFirst ? item.getName_en() : item.getName());

        ImageView imageView = helper.getView(R.id.dish_image);
        TextView stockView = helper.getView(R.id.menu_stock);
        String stock = String.valueOf(item.getStock());
        stockView.setText(String.format(mContext.getString(R.string.menu_stock), stock));

        ImageRequest.Builder builder = ImageFacade.createRequestBuilder(mContext);

        builder.setUrl(ImageUrlBuilder.buildThumbnailUrl(item.getImage()));
        builder.setLoadingResId(R.drawable.default_avatar);
        builder.setErrorResId(R.drawable.default_avatar);
        // 3 is the corner radius in dp, not a drawable reference.
        builder.setCornerRadius(3);
        builder.into(imageView);

        // Equal prices show one value; otherwise a range is shown, so price 5 with max price 8
        // gives the symbol-prefixed 5, then "~", then the symbol-prefixed 8.
        if (item.getPrice() == item.getMax_price()){
            helper.setText(R.id.price, CommonUtil.concatFloat(AppSettings.getInstance().currencySymbol, item.getPrice()));
        }else {
            helper.setText(R.id.price, CommonUtil.concatFloat(AppSettings.getInstance().currencySymbol, item.getPrice()) + "~"
                            + CommonUtil.concatFloat(AppSettings.getInstance().currencySymbol, item.getMax_price())
            );
        }

        helper.addOnClickListener(R.id.tv_edit);
        // Type 1 (online) rows report put-offline taps, type 0 rows put-online taps; both report edit.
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
