package app.ui.vectortext

import android.graphics.drawable.Drawable

/**
 * Each drawable can be given either as a resource id or as a Drawable, and each size either in
 * pixels or as a resource id. No precedence between the two forms is set here. A null field means
 * unset. compoundDrawablePadding, iconWidth and iconHeight are val, so they change only through
 * the constructor or copy. All other fields are mutable, and equals and hashCode read their
 * current values.
 */
data class VectorTextViewParams(
        /** Param recording the resource id of a drawable to the start of the text. */
        var drawableStartRes: Int? = null,
        /** Param recording the resource id of a drawable to the end of the text. */
        var drawableEndRes: Int? = null,
        /** Param recording the resource id of a drawable to the bottom of the text. */
        var drawableBottomRes: Int? = null,
        /** Param recording the resource id of a drawable to the top of the text. */
        var drawableTopRes: Int? = null,
        /** Param recording a drawable to the start of the text. */
        var drawableStart: Drawable? = null,
        /** Param recording a drawable to the end of the text. */
        var drawableEnd: Drawable? = null,
        /** Param recording a drawable to the bottom of the text. */
        var drawableBottom: Drawable? = null,
        /** Param recording a drawable to the top of the text. */
        var drawableTop: Drawable? = null,
        /** Whether the layout is right-to-left. */
        var isRtlLayout: Boolean = false,
        /**
         * Param designating the drawable padding to be applied to the text and its
         * drawables.
         */
        val compoundDrawablePadding: Int? = null,
        /** Param designating the width of the text's drawables. */
        val iconWidth: Int? = null,
        /** Param designating the height of the text's drawables. */
        val iconHeight: Int? = null,
        /** Param recording the resource id for the drawable padding. */
        var compoundDrawablePaddingRes: Int? = null,
        /** Param designating the tint color of the drawables. */
        var tintColor: Int? = null,
        /** Param recording the resource id of the drawables' width. */
        var widthRes: Int? = null,
        /** Param recording the resource id of the drawables' height. */
        var heightRes: Int? = null,
        /** Param recording the resource id for drawables' width and height. */
        var squareSizeRes: Int? = null,
)
