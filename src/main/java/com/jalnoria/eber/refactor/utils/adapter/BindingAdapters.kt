/*
 * Static helpers, marked @JvmStatic, that tint a view's background or a TextView's compound
 * drawables and load an image URL into an ImageView through GlideUtil; a null view makes each call
 * return without changes.
 */
package com.jalnoria.eber.refactor.utils.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Priority
import com.ridery.R
import app.util.GlideUtil

object BindingAdapters {
    @JvmStatic
    fun setBackgroundTint(view: View?, color: Int?) {
        view ?: return
        // A null or transparent color clears the tint instead of applying one.
        view.backgroundTintList =
            if (color != null && color != Color.TRANSPARENT) ColorStateList.valueOf(color) else null
    }

    @JvmStatic
    fun setDrawableTint(view: TextView?, color: Int?) {
        view ?: return
        TextViewCompat.setCompoundDrawableTintList(
            view,
            if (color != null && color != Color.TRANSPARENT) ColorStateList.valueOf(color) else null
        )
    }

    @JvmStatic
    fun setImageViewUrl(view: ImageView?, url: String?) {
        // A null url returns before Glide runs, so the view keeps its current image.
        url ?: return
        view ?: return
        GlideUtil.with(view)
            .load(url)
            .placeholder(R.drawable.placeholder_image)
            .priority(Priority.IMMEDIATE)
            .into(view)
    }

}
