/*
 * Gives Glide an application module with no overrides, so its default configuration applies.
 */
package com.jalnoria.eber.utils;

import com.bumptech.glide.module.AppGlideModule;

public class EberAppGlideModule extends AppGlideModule {

}
