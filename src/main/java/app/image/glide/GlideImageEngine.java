/*
 * Turns an ImageRequest into a Glide request and starts it. createRequest picks one source in a
 * fixed order. load then sends an animated request to a custom target, which converts the result
 * to a Bitmap for the request's callback. Any other request gets placeholder, error image,
 * scaling, transformations, size, corners, caching, transition, priority, listener and WebP
 * handling before it loads into the ImageView or the request's own target. configure, reached
 * through ImageManager.init, sets Glide's disk cache and memory category.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

import app.image.ImageRequest;
import app.image.util.ImageUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GlideImageEngine implements ImageEngine {
    @Override
    public boolean canHandle(String str) {
        // Answers false for every string.
        return false;
    }



    @Override
    public void load(ImageRequest imageRequest) {
        RequestBuilder<Drawable> requestTask = createRequest(imageRequest, com.bumptech.glide.Glide.with(imageRequest.getContext()));
        // Animated requests bypass the view. Only transformations, the cross-fade and the disk
        // cache strategy apply; no placeholder, size, corners, priority or listener does.
        if (imageRequest.isAnimated()) {
            com.bumptech.glide.request.target.CustomTarget<Drawable> target = new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    // The drawable is converted with ImageUtils.drawableToBitmap before it reaches
                    // the callback.
                    imageRequest.getCallback().onLoaded(ImageUtils.drawableToBitmap(drawable));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {
                    imageRequest.getCallback().onCleared();
                }
            };
            applyTransformations(imageRequest, requestTask);
            if (imageRequest.getDiskCacheStrategy() != null) {
                requestTask.diskCacheStrategy(imageRequest.getDiskCacheStrategy());
            }
            // The no-argument CustomTarget asks Glide for the original image size.
            requestTask.into(target);
            return;
        }
        // Null when createRequest found no source, and then nothing is loaded.
        if (requestTask != null) {
            if (ImageUtils.hasLoadingResId(imageRequest)) {
                requestTask.placeholder(imageRequest.getLoadingResId());
            }
            if (imageRequest.getErrorResId() > 0) {
                requestTask.error(imageRequest.getErrorResId());
            }
            // scaleType 1 gives centre crop; 0 or any other value gives fit centre.
            if (imageRequest.getScaleType() == 1) {
                requestTask.centerCrop();
            } else {
                requestTask.fitCenter();
            }
            // This sets the default cross-fade before applyTransitionOptions runs, so a request's
            // own transition options replace it.
            applyTransformations(imageRequest, requestTask);
            // A multiplier such as 0.1f first shows a 10% size version while the full image loads.
            if (imageRequest.getSizeMultiplier() != 0.0f) {
                requestTask.thumbnail(imageRequest.getSizeMultiplier());
            }
            // 300 by 200 forces that decode size, while 300 by 0 leaves sizing to the target.
            if (!(imageRequest.getWidth() == 0 || imageRequest.getHeight() == 0)) {
                requestTask.override(imageRequest.getWidth(), imageRequest.getHeight());
            }
            // Crops to the target shape first and then rounds by the px radius from
            // setCornerRadius, so the corners fall on the visible edges.
            if (imageRequest.getCornerRadius() > 0) {
                RoundedCorners cornerTransformation = new RoundedCorners(imageRequest.getCornerRadius());
                requestTask.transform(new CenterCrop(), cornerTransformation);
            }
            if (imageRequest.getDiskCacheStrategy() != null) {
                requestTask.diskCacheStrategy(imageRequest.getDiskCacheStrategy());
            }
            // Called after applyTransformations, so non-null options override the cross-fade.
            applyTransitionOptions(imageRequest, requestTask);
            applyPriority(imageRequest, requestTask);
            if (imageRequest.getListener() != null) {
                // Both callbacks return false, so Glide still delivers the result or error
                // drawable to the target; the boolean from the request's listener is not used.
                requestTask.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        imageRequest.getListener().onLoadFailed(glideException.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageRequest.getListener().onResourceReady(drawable);
                        return false;
                    }
                });
            }
            // The extension can appear anywhere in the URL: "a.webp?w=1" matches, but "a.Webp"
            // does not. FitCenter is then applied as an optional transform to static images and,
            // wrapped in WebpDrawableTransformation, to animated WebP frames.
            if (!(TextUtils.isEmpty(imageRequest.getUrl()) || (!imageRequest.getUrl().contains(".webp") && !imageRequest.getUrl().contains(".WEBP")))) {
                FitCenter webpDecoder = new FitCenter();
                requestTask.optionalTransform(webpDecoder).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(webpDecoder));
            }
            // An ImageView takes precedence; otherwise the request's Target is used, and with
            // neither the builder is never started.
            if (imageRequest.getView() instanceof ImageView) {
                requestTask.into((ImageView) imageRequest.getView());
            } else if (imageRequest.getTarget() != null) {
                requestTask.into(imageRequest.getTarget());
            }
        }
    }

    /**
     * Applies the request's own transformations in the given order when there are any.
     */
    private void applyTransformations(final ImageRequest imageRequest, RequestBuilder<Drawable> requestTask) {
        if (imageRequest.getTransformations() != null && imageRequest.getTransformations().length > 0) {
            requestTask.transform(imageRequest.getTransformations());
        }
        // Always applied after any custom transformations, with a 500 ms cross-fade.
        requestTask.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build()));
    }

    /**
     * Maps 1 to LOW, 2 to NORMAL, 3 to HIGH and 4 to IMMEDIATE; the unset value 0, and anything
     * outside 1 to 4, also gets IMMEDIATE.
     */
    private void applyPriority(final ImageRequest imageRequest, RequestBuilder<Drawable> requestTask) {
        switch (imageRequest.getPriority()) {
            case 1:
                requestTask.priority(Priority.LOW);
                return;
            case 2:
                requestTask.priority(Priority.NORMAL);
                return;
            case 3:
                requestTask.priority(Priority.HIGH);
                return;
            case 4:
                requestTask.priority(Priority.IMMEDIATE);
                return;
            default:
                requestTask.priority(Priority.IMMEDIATE);
                return;
        }
    }

    private void applyTransitionOptions(final ImageRequest imageRequest, RequestBuilder<Drawable> requestTask) {
        if (imageRequest.getTransitionOptions() != null) {
            requestTask.transition(imageRequest.getTransitionOptions());
        }
    }

    @Nullable
    private RequestBuilder<Drawable> createRequest(final ImageRequest imageRequest, RequestManager requestManager) {
        RequestBuilder<Drawable> requestTask = null;
        if (!TextUtils.isEmpty(imageRequest.getUrl())) {
            // URLs and file paths pass through ImageUtils.resolveUrl, while the other sources are
            // loaded as given.
            String finalUrl = ImageUtils.resolveUrl(imageRequest.getUrl());
            requestTask = requestManager.load(finalUrl);
            Log.e("TAG", "getUrl : " + imageRequest.getUrl());
        } else if (!TextUtils.isEmpty(imageRequest.getFilePath())) {
            requestTask = requestManager.load(ImageUtils.resolveUrl(imageRequest.getFilePath()));
            Log.e("TAG", "getFilePath : " + imageRequest.getFilePath());
        } else if (!TextUtils.isEmpty(imageRequest.getContentProviderUri())) {
            // Parsed into a Uri so Glide resolves it as a URI rather than as a plain string.
            requestTask = requestManager.load(Uri.parse(imageRequest.getContentProviderUri()));
            Log.e("TAG", "getContentProvider : " + imageRequest.getContentProviderUri());
        } else if (imageRequest.getResId() > 0) {
            // Only ids above 0 count, since 0 is the unset default.
            requestTask = requestManager.load(imageRequest.getResId());
            Log.e("TAG", "getResId : " + imageRequest.getResId());
        } else if (imageRequest.getFile() != null) {
            requestTask = requestManager.load(imageRequest.getFile());
            Log.e("TAG", "getFile : " + imageRequest.getFile());
        } else if (!TextUtils.isEmpty(imageRequest.getAssetsPath())) {
            requestTask = requestManager.load(imageRequest.getAssetsPath());
            Log.e("TAG", "getAssertspath : " + imageRequest.getAssetsPath());
        } else if (!TextUtils.isEmpty(imageRequest.getRawPath())) {
            requestTask = requestManager.load(imageRequest.getRawPath());
            Log.e("TAG", "getRawPath : " + imageRequest.getRawPath());
        }
        return requestTask;
    }

    @Override
    public void configure(Context context, int cacheSize, MemoryCategory memoryCategory, boolean diskCacheEnabled) {
        com.bumptech.glide.GlideBuilder builder = new com.bumptech.glide.GlideBuilder();
        // When enabled, the cache goes in internal storage; when disabled, a disk cache of the
        // same size is still kept, preferring external storage.
        if (diskCacheEnabled) {
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, cacheSize * 1024 * 1024));
        } else {
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory(context, cacheSize * 1024 * 1024));
        }
        // Installs the builder as Glide's global configuration before the memory category is set
        // on that instance.
        com.bumptech.glide.Glide.init(context, builder);
        com.bumptech.glide.Glide.get(context).setMemoryCategory(memoryCategory);
    }


}
