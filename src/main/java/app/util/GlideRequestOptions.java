package app.util;

import android.graphics.Bitmap;

import p7.j_2;

/**
 * Each override calls the inherited method and casts the result, so chained calls keep the
 * GlideRequestOptions type. The cast succeeds only while the inherited method returns an instance
 * of this class. A base method not overridden here returns the base type, and chaining past it
 * loses this type.
 */
public final class GlideRequestOptions extends f8.g_2 {

    @Override
    public GlideRequestOptions a(f8.a_2<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    /**
     * Covariant clone, so callers can keep configuring the copy without casting.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions h(Class<?> decodeClass) {
        return (GlideRequestOptions) super.h(decodeClass);
    }

    @Override
    public GlideRequestOptions j(j_2 strategy) {
        return (GlideRequestOptions) super.j(strategy);
    }

    @Override
    public GlideRequestOptions l(w7.n_2 downsampleStrategy) {
        return (GlideRequestOptions) super.l(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions o(int resourceId) {
        return (GlideRequestOptions) super.o(resourceId);
    }

    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }

    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @Override
    public GlideRequestOptions a0() {
        return (GlideRequestOptions) super.a0();
    }

    @Override
    public GlideRequestOptions b0() {
        return (GlideRequestOptions) super.b0();
    }

    @Override
    public GlideRequestOptions e0(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.e0(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions g0(int priority) {
        return (GlideRequestOptions) super.g0(priority);
    }

    @Override
    public GlideRequestOptions h0(com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.h0(priority);
    }

    /**
     * Y ties the option's type to its value, which the compiler checks.
     */
    @Override
    public <Y> GlideRequestOptions m0(n7.g_2<Y> option, Y value) {
        return (GlideRequestOptions) super.m0(option, value);
    }

    @Override
    public GlideRequestOptions n0(n7.f_2 key) {
        return (GlideRequestOptions) super.n0(key);
    }

    @Override
    public GlideRequestOptions o0(float sizeMultiplier) {
        return (GlideRequestOptions) super.o0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions p0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.p0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions s0(n7.l_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.s0(transformation);
    }

    @Override
    public GlideRequestOptions v0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.v0(isTransformationRequired);
    }

}
