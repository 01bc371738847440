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
import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.m;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.i;
import com.bumptech.glide.load.resource.bitmap.o;
import com.bumptech.glide.load.resource.bitmap.v;
import com.bumptech.glide.request.d_2;

import app.image.ImageRequest;
import app.image.util.ImageUtils;
import app.image.util.RoundCornerTransform;

/**
 * Glide-backed engine. canHandle always returns false, whatever the string.
 */
public class GlideImageEngine implements ImageEngine {
    @Override
    public boolean canHandle(String str) {
        return false;
    }



    @Override
    public void load(ImageRequest imageRequest) {
        f_2 requestTask = createRequest(imageRequest, com.bumptech.glide.b.u(imageRequest.getContext()));
        if (imageRequest.isAnimated()) {
            com.bumptech.glide.request.h.c target = new com.bumptech.glide.request.h.c<Drawable>() {
                @Override
                public void b(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.i.b<? super Drawable> transition) {
                    imageRequest.getCallback().onLoaded(ImageUtils.drawableToBitmap(drawable));
                }

                @Override
                public void i(@Nullable Drawable drawable) {
                    imageRequest.getCallback().onCleared();
                }
            };
            applyTransformations(imageRequest, requestTask);
            if (imageRequest.getTransitionOptions() != null) {
                requestTask.i(imageRequest.getTransitionOptions());
            }
            requestTask.z0(target);
            return;
        }
        // Null when the request set none of url, path, uri, res id, file, assets or raw path.
        // Nothing is loaded then.
        if (requestTask != null) {
            if (ImageUtils.hasLoadingResId(imageRequest)) {
                requestTask.b0(imageRequest.getLoadingResId());
            }
            if (imageRequest.getErrorResId() > 0) {
                requestTask.n(imageRequest.getErrorResId());
            }
            if (imageRequest.getScaleType() == 1) {
                requestTask.d();
            } else {
                requestTask.o();
            }
            applyTransformations(imageRequest, requestTask);
            // 0 means unset, so any other multiplier is applied.
            if (imageRequest.getSizeMultiplier() != 0.0f) {
                requestTask.M0(imageRequest.getSizeMultiplier());
            }
            // An override is applied only when both width and height are non-zero. For example,
            // 200x0 is skipped.
            if (!(imageRequest.getWidth() == 0 || imageRequest.getHeight() == 0)) {
                requestTask.a0(imageRequest.getWidth(), imageRequest.getHeight());
            }
            if (imageRequest.getPlaceholderResId() > 0) {
                v cornerTransformation = new v(imageRequest.getPlaceholderResId());
                requestTask.p0(new i(), cornerTransformation);
            }
            if (imageRequest.getTransitionOptions() != null) {
                requestTask.i(imageRequest.getTransitionOptions());
            }
            applyRequestOptions(imageRequest, requestTask);
            applyPriority(imageRequest, requestTask);
            if (imageRequest.getListener() != null) {
                requestTask.r0(new d_2<Drawable>() {
                    @Override
                    public boolean a(@Nullable GlideException glideException, Object model, com.bumptech.glide.request.h.i<Drawable> target, boolean isFirstResource) {
                        // glideException is nullable here, so a failure without an exception would
                        // throw at getMessage.
                        imageRequest.getListener().onLoadFailed(glideException.getMessage());
                        return false;
                    }

                    @Override
                    public boolean b(Drawable drawable, Object model, com.bumptech.glide.request.h.i<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageRequest.getListener().onResourceReady(drawable);
                        return false;
                    }
                });
            }
            // The WebP decoder is added only for non-empty URLs containing ".webp" or ".WEBP".
            // Mixed case such as ".Webp" is not matched.
            if (!(TextUtils.isEmpty(imageRequest.getUrl()) || (!imageRequest.getUrl().contains(".webp") && !imageRequest.getUrl().contains(".WEBP")))) {
                o webpDecoder = new o();
                requestTask.X(webpDecoder).Z(WebpDrawable.class, new m(webpDecoder));
            }
            // ImageView wins over a custom target. If the view is not an ImageView and there is no
            // target, nothing loads.
            if (imageRequest.getView() instanceof ImageView) {
                requestTask.C0((ImageView) imageRequest.getView());
            } else if (imageRequest.getTarget() != null) {
                requestTask.z0(imageRequest.getTarget());
            }
        }
    }

    private void applyTransformations(final ImageRequest imageRequest, f_2 requestTask) {
        if (imageRequest.getTransformations() != null && imageRequest.getTransformations().length > 0) {
            requestTask.p0(imageRequest.getTransformations());
        }
        // Always applied after any custom transformations, with 500 as the corner value.
        requestTask.N0(com.bumptech.glide.load.k.e.c.h(new RoundCornerTransform(500, true)));
    }

    /**
     * 1 to 4 map from LOW to IMMEDIATE. 0, the builder default, and any other value also give
     * IMMEDIATE.
     */
    private void applyPriority(final ImageRequest imageRequest, f_2 requestTask) {
        switch (imageRequest.getPriority()) {
            case 1:
                requestTask.c0(Priority.LOW);
                return;
            case 2:
                requestTask.c0(Priority.NORMAL);
                return;
            case 3:
                requestTask.c0(Priority.HIGH);
                return;
            case 4:
                requestTask.c0(Priority.IMMEDIATE);
                return;
            default:
                requestTask.c0(Priority.IMMEDIATE);
                return;
        }
    }

    private void applyRequestOptions(final ImageRequest imageRequest, f_2 requestTask) {
        if (imageRequest.getRequestOptions() != null) {
            requestTask.N0(imageRequest.getRequestOptions());
        }
    }

    @Nullable
    private f_2 createRequest(final ImageRequest imageRequest, g_2 requestManager) {
        f_2 requestTask = null;
        if (!TextUtils.isEmpty(imageRequest.getUrl())) {
            String finalUrl = ImageUtils.resolveUrl(imageRequest.getUrl());
            requestTask = requestManager.s(finalUrl);
            Log.e("TAG", "getUrl : " + imageRequest.getUrl());
        } else if (!TextUtils.isEmpty(imageRequest.getFilePath())) {
            requestTask = requestManager.s(ImageUtils.resolveUrl(imageRequest.getFilePath()));
            Log.e("TAG", "getFilePath : " + imageRequest.getFilePath());
        } else if (!TextUtils.isEmpty(imageRequest.getContentProviderUri())) {
            requestTask = requestManager.p(Uri.parse(imageRequest.getContentProviderUri()));
            Log.e("TAG", "getContentProvider : " + imageRequest.getContentProviderUri());
        } else if (imageRequest.getResId() > 0) {
            requestTask = requestManager.r(imageRequest.getResId());
            Log.e("TAG", "getResId : " + imageRequest.getResId());
        } else if (imageRequest.getFile() != null) {
            requestTask = requestManager.q(imageRequest.getFile());
            Log.e("TAG", "getFile : " + imageRequest.getFile());
        } else if (!TextUtils.isEmpty(imageRequest.getAssetsPath())) {
            requestTask = requestManager.s(imageRequest.getAssetsPath());
            Log.e("TAG", "getAssertspath : " + imageRequest.getAssetsPath());
        } else if (!TextUtils.isEmpty(imageRequest.getRawPath())) {
            requestTask = requestManager.s(imageRequest.getRawPath());
            Log.e("TAG", "getRawPath : " + imageRequest.getRawPath());
        }
        return requestTask;
    }

    @Override
    public void configure(Context context, int cacheSize, MemoryCategory memoryCategory, boolean diskCacheEnabled) {
        com.bumptech.glide.b.c(context).q(memoryCategory);
        com.bumptech.glide.c builder = new com.bumptech.glide.c();
        if (diskCacheEnabled) {
            // cacheSize is in megabytes. The int product overflows above 2047, for example 2048 *
            // 1024 * 1024 wraps to a negative value.
            builder.b(new com.bumptech.glide.load.engine.x.g_2(context, cacheSize * 1024 * 1024));
        } else {
            builder.b(new com.bumptech.glide.load.engine.x.f_2(context, cacheSize * 1024 * 1024));
        }
    }


}
