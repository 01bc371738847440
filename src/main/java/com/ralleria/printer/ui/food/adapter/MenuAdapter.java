/*
 * Binds menu items as rows with a name, thumbnail, stock, price, optional schedule text, and
 * delete, list/delist and stock controls. Taps go to the public MenuActionListener field; while it
 * is null they do nothing beyond analytics tracking. The listed flag fixed at construction sets
 * the listing button label and the value sent on toggle, so an adapter instance serves either
 * listed or unlisted menus.
 */
package com.ralleria.printer.ui.food.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.model.menu.Menu;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.ImageUrlBuilder;
import com.ralleria.printer.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image.glide.ImageFacade;
import app.image.ImageRequest;

public class MenuAdapter extends BaseQuickAdapter<Menu, MenuAdapter.MenuViewHolder> {

    /**
     * Overwritten on every bind from the row's view, and read later by the stock click handler for
     * its toast.
     */
    private Context context;
    /**
     * Assigned directly by the caller; each click handler checks it for null at tap time, so it
     * can be set after rows are bound.
     */
    public MenuActionListener listener;
    /**
     * One flag for the whole adapter, set by the caller: every row shows the same list or delist
     * label.
     */
    private boolean listed;

    /**
     * The caller hands in the row layout; convert takes the context from each bound row's view.
     */
    public MenuAdapter(int layoutResId, boolean listed) {
        super(layoutResId);
        this.listed = listed;
    }

    @Override
    protected void convert(MenuViewHolder helper, final Menu item) {
        context = helper.itemView.getContext();
        helper.setText(R.id.name, item.getName());


        ImageView imageView = helper.getView(R.id.dish_image);
        TextView priceView = helper.getView(R.id.price);
        TextView scheduleView = helper.getView(R.id.scheduler_info);
        TextView stockView = helper.getView(R.id.menu_stock);
        Button delete = helper.getView(R.id.delete);
        Button listing = helper.getView(R.id.resume);
        String stock = String.valueOf(item.getStock());
        stockView.setText(String.format(context.getString(R.string.menu_stock), stock));
        // The thumbnail URL built from the item image is loaded, with the default avatar shown
        // while loading and on error.
        ImageRequest.Builder builder = ImageFacade.createRequestBuilder(context);

        builder.setUrl(ImageUrlBuilder.buildThumbnailUrl(item.getImage()));
        builder.setLoadingResId(R.drawable.default_avatar);
        builder.setErrorResId(R.drawable.default_avatar);
        builder.into(imageView);

        // Group buy 0 marks a regular item: menu_price shows the regular price and price is
        // emptied. The paint flags are reset because a recycled row may still carry the
        // strike-through set in the other branch.
        if (item.getGroup_buy() == 0) {
            helper.setText(R.id.menu_price, CommonUtil.concatDouble(AppSettings.getInstance().currencySymbol, item.getPrice()));
            helper.setText(R.id.price, "");
            priceView.getPaint().setFlags(0);
        } else {
            // group buy: show the group price and strike through the regular price
            helper.setText(R.id.menu_price, CommonUtil.concatFloat(AppSettings.getInstance().currencySymbol, item.getGroup_price()));
            helper.setText(R.id.price, CommonUtil.concatDouble(AppSettings.getInstance().currencySymbol, item.getPrice()));
            priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        }

        if (listed){
            listing.setText(context.getString(R.string.delist));
        }else {
            listing.setText(context.getString(R.string.list));
        }

        stockView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only items with isStock_edit set reach onStockEdit; the others get the
                // menu_stock_tip_str toast instead and the listener is not called.
                if (item.isStock_edit()){
                    if (listener != null) {
                        listener.onStockEdit(item);
                    }
                } else {
                    ToastUtil.showToast(context,context.getString(R.string.menu_stock_tip_str),Toast.LENGTH_SHORT);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteRequested(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        listing.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the opposite of the adapter's listed flag; in an adapter built with
                    // listed true, a tap on any row requests list false.
                    listener.onListingToggled(item.getId(), !listed);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The schedule line shows only when a scheduler exists; status 0 picks the start_schedule
        // text and any other status the stop_schedule text, each filled with the scheduler's time.
        if (item.getScheduler() != null) {
            Menu.Scheduler scheduler = item.getScheduler();
            if (scheduler.getStatus() == 0) {
                scheduleView.setText(String.format(context.getString(R.string.start_schedule), scheduler.getTime()));
            } else {
                scheduleView.setText(String.format(context.getString(R.string.stop_schedule), scheduler.getTime()));
            }
            scheduleView.setVisibility(View.VISIBLE);
        } else {
            // GONE instead of INVISIBLE, so the row takes no space for the schedule line when
            // there is none.
            scheduleView.setVisibility(View.GONE);
        }
    }

    public class MenuViewHolder extends BaseViewHolder {

        public MenuViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Callbacks for the three row actions: onListingToggled receives the menu id and the requested
     * listing state, the other two receive the whole Menu.
     */
    public interface MenuActionListener {
        public void onListingToggled(int menu_id, boolean list);
        public void onDeleteRequested(Menu menu);
        public void onStockEdit(Menu menu);
    }
}
