/*
 * Binds advertisement images into a banner, one page per AD item, loading each item's image URL
 * into the ImageView of an inflated ad layout.
 */
package com.ralleria.printer.ui.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.me.AD;
import com.youth.banner.adapter.BannerAdapter;

import app.image.glide.ImageFacade;
import app.image.ImageRequest;

import java.util.List;

public class BannerADAdapter extends BannerAdapter<AD, BannerADAdapter.BannerViewHolder> {

    /**
     * Must be an Activity: onBindView casts it to check whether it has been destroyed.
     */
    Context context;

    public BannerADAdapter(List<AD> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, AD data, int position, int size) {
        // Binding is skipped once the activity is destroyed, so no image load starts for a screen
        // that is gone.
        if (((Activity) context).isDestroyed()) {
            return;
        }

        ImageRequest.Builder builder = ImageFacade.createRequestBuilder(context);
        builder.setUrl(data.image);
        builder.into(holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the banner adds the page view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_view, parent,
                false);
        return new BannerViewHolder(view);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.ad_imageView);
        }
    }
}
