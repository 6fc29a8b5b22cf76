/*
 * Subclasses Glide's RequestOptions so that each listed builder method returns GlideRequestOptions
 * instead of the base type, which lets chained calls keep the subtype. Each override delegates to
 * the superclass and casts the result back. Only the overridden methods are narrowed; any other
 * inherited method still returns RequestOptions and ends the typed chain.
 */
package app.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // Merges the given options into these; values set in the argument take precedence.
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions clone() {
        // Returns a separate copy, so later changes to the copy leave this instance untouched.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> decodeClass) {
        return (GlideRequestOptions) super.decode(decodeClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions error(int resourceId) {
        // Takes a drawable resource id shown when the load fails.
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        // Width and height are in pixels and replace the target view's size when Glide decodes the
        // image.
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        // The value's type must match the Option's type parameter Y, which is checked at compile
        // time.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        // The key becomes part of the cache key, so changing it forces a fresh load instead of a
        // cache hit.
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Scales the target size, so 0.5 on a 200×100 target decodes at 100×50.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        // Accepts only Bitmap transformations.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

}
