/*
 * Shows a flat list of option entries as two kinds of rows: entries flagged as option groups
 * become name-only headers, and the rest become rows with an editable price. getItemViewType picks
 * the kind from isOption_group, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Price edits are parsed to float and written back into the list given
 * to the constructor, which the adapter keeps and changes in place instead of copying.
 */
package com.ralleria.printer.ui.food.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.menu.Menu;

import java.util.List;

public class EditOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Menu.OptionGroupsBean.OptionsBean> options;

    private LayoutInflater inflater;

    public EditOptionAdapter(Context context, List<Menu.OptionGroupsBean.OptionsBean> options) {
        this.inflater = LayoutInflater.from(context);
        this.options = options;
    }

    public class OptionNameViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.option_name)
        TextView mName;

        public OptionNameViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class OptionPriceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.option_name)
        TextView mName;
        @BindView(R.id.option_price)
        EditText mPrice;
        /**
         * Holds the watcher added by the last bind, so that the next bind of this recycled holder
         * can remove it before setting new text.
         */
        TextWatcher priceWatcher;

        public OptionPriceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only the ordinals are used, as RecyclerView view type ints: TYPE_NAME is 0 and TYPE_PRICE is
     * 1. getItemViewType and onCreateViewHolder both go through these same ordinals.
     */
    private enum ITEM_TYPE {
        TYPE_NAME,
        TYPE_PRICE
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An option-group entry renders as a header with only its name; every other entry gets a
        // price field.
        if (options.get(position).isOption_group()) {
            return ITEM_TYPE.TYPE_NAME.ordinal();
        }else {
            return ITEM_TYPE.TYPE_PRICE.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Menu.OptionGroupsBean.OptionsBean item = options.get(position);

        // The holder class decides which fields get filled, and it matches the view type because
        // onCreateViewHolder chose the class from that same type.
        if (holder instanceof OptionNameViewHolder) {
            OptionNameViewHolder nameViewHolder = (OptionNameViewHolder) holder;
            nameViewHolder.mName.setText(item.getName());
        }else if (holder instanceof OptionPriceViewHolder){
            OptionPriceViewHolder optionPriceViewHolder = (OptionPriceViewHolder) holder;
            optionPriceViewHolder.mName.setText(item.getName());
            // The watcher of an earlier bind goes first, so the new text is not written into the
            // option that this row showed before.
            if (optionPriceViewHolder.priceWatcher != null) {
                optionPriceViewHolder.mPrice.removeTextChangedListener(optionPriceViewHolder.priceWatcher);
            }
            // The float price becomes text through String.valueOf, so a price of 5 shows as "5.0".
            optionPriceViewHolder.mPrice.setText(String.valueOf(item.getPrice()));

            // setText above has already run, so the new watcher does not fire for the initial value.
            optionPriceViewHolder.priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    OptionPriceViewHolder viewHolder = (OptionPriceViewHolder) holder;
                    String text = viewHolder.mPrice.getText().toString().trim();
                    float price = 0;
                    // Empty text, and text that is no number yet such as a lone "-" or ".", stores
                    // price 0.
                    if (!text.isEmpty()) {
                        try {
                            price = Float.valueOf(text);
                        } catch (NumberFormatException e) {
                            price = 0;
                        }
                    }

                    // position is the value captured by this bind, so writes go to that index
                    // until the holder is bound again and the watcher is replaced.
                    options.get(position).setPrice(price);
                }
            };
            optionPriceViewHolder.mPrice.addTextChangedListener(optionPriceViewHolder.priceWatcher);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_NAME's ordinal gets the price layout.
        if (viewType == ITEM_TYPE.TYPE_NAME.ordinal()) {
            return new OptionNameViewHolder(inflater.inflate(R.layout.item_edit_option_name, parent, false));
        }else {
            return new OptionPriceViewHolder(inflater.inflate(R.layout.item_edit_option_price, parent, false));
        }
    }
}
