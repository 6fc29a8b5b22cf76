package com.jalnoria.eber.utils;

import d8.AppGlideModule;

/**
 * Empty subclass, so the AppGlideModule defaults apply unchanged.
 */
public class EberAppGlideModule extends AppGlideModule {

}
