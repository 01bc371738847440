/*
 * Describes one image load. Builder collects the source, placeholders, size, shape, caching,
 * priority and callbacks. into() then builds the ImageRequest and hands it straight to the engine
 * from ImageManager. The request only carries values: GlideImageEngine reads it through the
 * getters and decides which source wins and which options apply.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;

import java.io.File;

import app.image.util.ImageUtils;

public class ImageRequest {
    private Context context;
    private View view;
    private String url;
    /**
     * Thumbnail fraction, where 0 means no thumbnail; for example, 0.25f first shows a
     * quarter-size version.
     */
    private float sizeMultiplier;
    private String filePath;
    private File file;
    private int resId;
    private String rawPath;
    private String assetsPath;
    private String contentProviderUri;
    private int loadingResId;
    private int errorResId;
    /**
     * Width and height force a decode size only when both are non-zero.
     */
    private int width;
    private int height;
    /**
     * When true, the engine skips the view and delivers a Bitmap through callback instead.
     */
    private boolean animated;
    /**
     * Must be set for animated requests; it receives the loaded bitmap and the clear event.
     */
    private ImageCallback callback;
    /**
     * Values 1 to 4 map to Glide LOW, NORMAL, HIGH and IMMEDIATE; the default 0 and any other
     * value also mean IMMEDIATE.
     */
    private int priority;
    private int cornerRadiusType;
    private int cornerRadius;
    private Transformation<Bitmap>[] transformations;
    private DiskCacheStrategy diskCacheStrategy;
    private com.bumptech.glide.TransitionOptions transitionOptions;
    private ImageLoadListener listener;
    private com.bumptech.glide.request.target.Target target;
    /**
     * 1 selects centre crop; any other value selects fit centre.
     */
    private int scaleType;


    /**
     * Copies values out of the builder, so later builder changes don't alter a submitted request;
     * the transformations array is shared by reference, not copied.
     */
    public ImageRequest(Builder builder) {
        this.url = builder.url;
        this.sizeMultiplier = builder.sizeMultiplier;
        this.filePath = builder.filePath;
        this.file = builder.file;
        this.resId = builder.resId;
        this.rawPath = builder.rawPath;
        this.assetsPath = builder.assetsPath;
        this.contentProviderUri = builder.contentProviderUri;
        boolean cacheEnabled = builder.cacheEnabled;
        this.view = builder.view;
        int quality = builder.quality;
        int cacheMode = builder.cacheMode;
        this.width = builder.width;
        this.height = builder.height;
        this.cornerRadiusType = builder.cornerRadiusType;
        // The corner radius is copied only when setCornerRadius was used, which sets type 1.
        // Otherwise it stays 0.
        if (cornerRadiusType == 1) {
            this.cornerRadius = builder.cornerRadius;
        }
        this.scaleType = builder.scaleType;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.transitionOptions = builder.transitionOptions;
        this.priority = builder.priority;
        this.transformations = builder.transformations;
        this.loadingResId = builder.loadingResId;

        this.animated = builder.animated;
        this.callback = builder.callback;
        boolean gif = builder.gif;
        this.errorResId = builder.errorResId;
        this.context = builder.context;
        this.target = builder.target;

        this.listener = builder.listener;
    }



    public interface ImageCallback {
        void onLoaded(Bitmap bitmap);
        void onCleared();
    }

    public static class Builder {
        private Context context;
        private String url;
        /**
         * Read when the builder is created, so changing ImageManager.cacheEnabled afterwards
         * doesn't affect an existing builder.
         */
        private boolean cacheEnabled = ImageManager.cacheEnabled;
        private View view;
        private float sizeMultiplier;
        private String filePath;
        private File file;
        private int resId;
        private String rawPath;
        private String assetsPath;
        private String contentProviderUri;
        private int loadingResId;
        private int errorResId;
        private int height;
        private int width;
        private int quality;
        private int cacheMode;
        private int cornerRadiusType;
        private int cornerRadius;
        private boolean gif = false;
        private int scaleType;
        private Transformation<Bitmap>[] transformations;
        private boolean animated;
        private DiskCacheStrategy diskCacheStrategy;
        private com.bumptech.glide.TransitionOptions transitionOptions;
        private ImageCallback callback;
        private int priority;
        private ImageLoadListener listener;
        private com.bumptech.glide.request.target.Target target;



        /**
         * The context may be null; ImageRequest.getContext then falls back to
         * ImageManager.appContext.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A null URL is kept (nothing is loaded then). Any URL containing "gif" anywhere, for
         * example "/gifts/a.png", marks gif.
         */
        public Builder setUrl(String str) {
            url = str;
            if (str != null && str.contains("gif")) {
                gif = true;
            }
            return this;
        }

        /**
         * Sets the error image. Values of 0 or below are skipped
         * by the engine.
         */
        public Builder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        /**
         * Final step: it stores the view and submits at once, so every option must be set before
         * this call. A view that isn't an ImageView, with no target set, yields a request that is
         * built but never started.
         */
        public void into(View imageView) {
            this.view = imageView;
            new ImageRequest(this).submit();

        }

        /**
         * Whether the engine uses it is decided by ImageUtils.hasLoadingResId.
         */
        public Builder setLoadingResId(int loading) {
            this.loadingResId = loading;
            return this;
        }

        /**
         * Stores the radius converted to px, not the given dp, and switches cornerRadiusType to 1 so the
         * constructor copies it.
         */
        public Builder setCornerRadius(int radiusDp) {
            this.cornerRadius = ImageUtils.resolveCornerRadius(radiusDp);
            this.cornerRadiusType = 1;
            return this;
        }


    }

    /**
     * Goes through ImageManager, so the engine is created on first submission if needed.
     */
    private void submit() {
        ImageManager.getImageEngine().load(this);
    }

    public Transformation<Bitmap>[] getTransformations() {
        return transformations;
    }

    /**
     * Falls back to ImageManager.appContext and stores it in the field; the result is still null
     * if neither was set.
     */
    public Context getContext() {
        if (context == null) {
            context = ImageManager.appContext;
        }
        return context;
    }

    public com.bumptech.glide.TransitionOptions getTransitionOptions() {
        return transitionOptions;
    }

    public boolean isAnimated() {
        return animated;
    }

    public int getCornerRadius() {
        // Already in px; the engine rounds corners only when this is above 0.
        return cornerRadius;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The engine prefers this over every other source.
     */
    public String getUrl() {
        return url;
    }

    public View getView() {
        return view;
    }

    public int getLoadingResId() {
        return loadingResId;
    }

    public ImageCallback getCallback() {
        return callback;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public String getContentProviderUri() {
        return contentProviderUri;
    }

    public File getFile() {
        return file;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getResId() {
        return resId;
    }

    public String getAssetsPath() {
        return assetsPath;
    }

    public String getRawPath() {
        return rawPath;
    }

    /**
     * null keeps Glide's default strategy.
     */
    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getPriority() {
        return priority;
    }

    public ImageLoadListener getListener() {
        return listener;
    }

    /**
     * Used only when the view is not an ImageView.
     */
    public com.bumptech.glide.request.target.Target getTarget() {
        return target;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

}
