/*
 * ImageView extensions that load images through GlideUtil. Two of them prefix the path with
 * AppConstants.storageUrl, and one of those fits the image centred. loadImageLocal loads the path
 * unprefixed and crops it to a circle.
 */
package com.jalnoria.eber.refactor.modules.dashboard.service_selection.adapter

import android.widget.ImageView
import app.util.AppConstants
import app.util.GlideUtil

fun ImageView.loadImage(url: String?) {
    GlideUtil.with(context).load(AppConstants.storageUrl + url).into(this)
}

fun ImageView.loadImageWithFit(url: String?) {
    GlideUtil.with(context).load(AppConstants.storageUrl + url).fitCenter().into(this)
}

fun ImageView.loadImageLocal(url: String?) {
    GlideUtil.with(context).load(url).circleCrop().into(this)
}
