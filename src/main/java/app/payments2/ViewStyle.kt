/*
 * Styles views from server-driven models: box decorators become state-dependent GradientDrawable
 * backgrounds, and labels get margins, padding, alignment, colors, fonts and decorations, with dp
 * values passed through DimensionUtils.dpToPx. setUpStyle and applyTextStyle are the entry points;
 * both reach applyBackgroundStyle, which builds a StateListDrawable from one createBoxDrawable per
 * decorator state. putNested, getNested and putAllNested form a separate group that reads and
 * writes nested maps addressed by dotted keys such as "a.b.c".
 */
package app.payments2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import component2.BaseViewModel
import component2.BoxColorDecorator
import component2.BoxDecorator
import component2.CornerRadius
import component2.SpaceModelView
import typography.FontStyle
import typography.Label
import typography.TextAlign
import typography.TextStyle

internal fun createBoxDrawable(boxDecorator: BoxColorDecorator, cornerRadius: CornerRadius?, borderWidth: Int?): Drawable {
    val drawable = GradientDrawable()

    cornerRadius?.let {
        // GradientDrawable needs eight radii, an x and a y value for each corner in the order
        // top-left, top-right, bottom-right, bottom-left, so each dp value appears twice. A null
        // cornerRadius leaves the corners square.
        drawable.cornerRadii =
            floatArrayOf(
                DimensionUtils.dpToPx(it.topLeft.toInt()).toFloat(),
                DimensionUtils.dpToPx(it.topLeft.toInt()).toFloat(),
                DimensionUtils.dpToPx(it.topRight.toInt()).toFloat(),
                DimensionUtils.dpToPx(it.topRight.toInt()).toFloat(),
                DimensionUtils.dpToPx(it.bottomRight.toInt()).toFloat(),
                DimensionUtils.dpToPx(it.bottomRight.toInt()).toFloat(),
                DimensionUtils.dpToPx(it.bottomLeft.toInt()).toFloat(),
                DimensionUtils.dpToPx(it.bottomLeft.toInt()).toFloat(),
            )
    }

    // The border is drawn only for a color that passes isHexColor; a null width gives a zero-width
    // stroke.
    if (boxDecorator.borderColor != null && boxDecorator.borderColor.isHexColor()) {
        drawable.setStroke(borderWidth?.let { DimensionUtils.dpToPx(it) }?:0, Color.parseColor(boxDecorator.borderColor))
    }

    // backgroundColor is parsed without a check, so a string Color.parseColor rejects throws.
    if (boxDecorator.backgroundColor!=null)
        drawable.setColor(
        Color.parseColor(boxDecorator.backgroundColor),
    )

    return drawable
}

/**
 * Splits the key at its first dot and recurses into the map under the first part, creating that
 * map when absent, so "a.b" with 1 on an empty map yields {a={b=1}}. The map is changed in place
 * and also returned. A non-map value already stored under a prefix fails the cast with
 * ClassCastException.
 */
fun putNested(stateModel: MutableMap<String, Any?>, key: String, value: Any?): MutableMap<String, Any?> {
    if (key.contains(".")) {
        val topKey = key.substringBefore(".")
        val nested = stateModel[topKey] as MutableMap<String, Any?>? ?: mutableMapOf()
        stateModel[topKey] = putNested(nested, key.substring(key.indexOf('.') + 1), value)
    } else {
        stateModel[key] = value
    }
    return stateModel
}

/**
 * Follows the same dotted path without writing; a missing level returns null, e.g. on {a={b=1}}
 * the key "a.c" gives null while "a.b" gives 1.
 */
fun getNested(stateModel: Map<String, *>, key: String): Any? {
    if (!key.contains(".")) return stateModel[key]

    val first = key.substringBefore(".")
    val rest = key.substring(key.indexOf('.') + 1)
    return (stateModel[first] as Map<String, *>?)?.let { getNested(it, rest) }
}

/** Ocultar el teclado */
internal fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.applyBackgroundStyle(
    decorator: BoxDecorator?,
    cornerRadius: CornerRadius,
) {
    // A null decorator leaves the view's current background untouched.
    if (decorator==null) return
    applyStateBackground(this, decorator, cornerRadius)
}

/**
 * Applies spacing first, then the background, then alignment and font; the margin takes effect
 * only when the view already has MarginLayoutParams.
 */
fun AppCompatTextView.applyTextStyle(model: Label) {
    applyMargins(model.margin)
    applyPadding(model.padding)
    applyBackgroundStyle(model.decorator, model.cornerRadius)
    applyAlignment(this, model.textAlign)
    applyFontStyle(this, model.textStyle)
}

/**
 * Does nothing when layoutParams is null or is not MarginLayoutParams.
 */
internal fun View.applyMargins(model: SpaceModelView) {
    (layoutParams as?  ViewGroup.MarginLayoutParams)?.apply {
        setMargins(
            DimensionUtils.dpToPx(model.left),
            DimensionUtils.dpToPx(model.top),
            DimensionUtils.dpToPx(model.right),
            DimensionUtils.dpToPx(model.bottom),
        )
    }
}

internal fun View.applyPadding(model: SpaceModelView) {
    setPadding(
        DimensionUtils.dpToPx(model.left),
        DimensionUtils.dpToPx(model.top),
        DimensionUtils.dpToPx(model.right),
        DimensionUtils.dpToPx(model.bottom),
    )
}

/**
 * Only positive sizes are converted from dp; zero and negative values pass through unchanged, so
 * MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their meaning. layoutParams must already be set,
 * and setUpStyle runs this in a posted block.
 */
internal fun View.applySize(model: BaseViewModel) {
    layoutParams.height =
        model.height.takeIf { it > 0 }?.let { DimensionUtils.dpToPx(it) }
            ?: model.height
    layoutParams.width =
        model.width.takeIf { it > 0 }?.let { DimensionUtils.dpToPx(it) }
            ?: model.width
}

private fun applyAlignment(view: AppCompatTextView, alignment: TextAlign) =
    view.run {
        gravity =
            when (alignment) {
                // right maps to END and center to CENTER; every other value falls back to START.
                TextAlign.right -> Gravity.END
                TextAlign.center -> Gravity.CENTER
                else -> Gravity.START
            }
    }

/**
 * Underline only adds the paint flag and keeps the typeface; italic and every other style rebuild
 * the current typeface as ITALIC or NORMAL, so a plain style clears an earlier italic.
 */
private fun applyDecoration(view: AppCompatTextView, fontStyle: FontStyle) =
    view.run {
        when (fontStyle) {
            FontStyle.underline -> {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            FontStyle.italic ->
                setTypeface(
                    typeface,
                    Typeface.ITALIC,
                )

            else -> setTypeface(typeface, Typeface.NORMAL)
        }
    }

private fun applyFontStyle(view: AppCompatTextView, textStyle: TextStyle) {
    // colorName wins over color: it is looked up as a color resource and ignored if no such
    // resource exists, while textStyle.color is parsed only when colorName is null.
    textStyle.colorName?.let {
        val colorId = getResourceId(view.context, it, "color")
        if (colorId != 0) view.setTextColor(view.context.resources.getColor(colorId))
    }?: run {
        view.setTextColor(Color.parseColor(textStyle.color))
    }
    // fontSize is read as scaled pixels, so it follows the user's font scale.
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.fontSize)
    // The weight-based Inter font is set first and is replaced by fontName when that names an
    // existing font resource; the decoration runs last, so italic applies to whichever typeface
    // remains.
    view.typeface = loadTypeface(view.context, textStyle.fontWeight)
    textStyle.fontName?.let {
        val resId = getResourceId(view.context, it, "font")
        if (resId != 0) view.setTypeface(ResourcesCompat.getFont(view.context, resId))
    }
    view.letterSpacing = textStyle.letterSpacing ?: 0f
    applyDecoration(view, textStyle.fontStyle)
}

/**
 * Size, margins and padding are posted to run after the current message, once the view has layout
 * params; the background is applied at once.
 */
fun View.setUpStyle(model: BaseViewModel) {
    post {
        applySize(model)
        applyMargins(model.margin)
        applyPadding(model.padding)
    }
    applyBackgroundStyle(model.decorator, model.cornerRadius)
}

/**
 * StateListDrawable uses the first state set that matches, so the order here gives selected
 * precedence over disabled, then pressed, then focused.
 */
private fun applyStateBackground(view: View, decorator: BoxDecorator, cornerRadius: CornerRadius?) {
    val stateListDrawable = StateListDrawable()
    decorator.selected?.let {
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), createBoxDrawable(it, cornerRadius, it.borderWidth))
    }

    decorator.disabled?.let {
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), createBoxDrawable(it, cornerRadius, it.borderWidth))
    }

    decorator.pressed?.let {
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), createBoxDrawable(it, cornerRadius, it.borderWidth))
    }

    decorator.focused?.let {
        stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), createBoxDrawable(it, cornerRadius, it.borderWidth))
    }

    // active is added last with WILD_CARD, which matches any state and so acts as the fallback;
    // without it, a view in none of the listed states gets no drawable.
    decorator.active?.let {
        stateListDrawable.addState(
            StateSet.WILD_CARD,
            createBoxDrawable(it, cornerRadius, it.borderWidth),
        )
    }

    view.background = stateListDrawable
}

/**
 * Writes value under each dotted key in turn, e.g. keys "a.x" and "b" with 1 give {a={x=1}, b=1}.
 * After each key the map is copied with toMutableMap, a shallow copy, so nested maps are shared
 * between copies.
 */
fun putAllNested(parentState: Map<String, *>, keys: List<String>, value: Any?): Map<String, *> {
    var result = parentState as MutableMap<String, Any?>? ?: mutableMapOf()
    for (key in keys) {
        result = putNested(result, key, value).toMutableMap()
    }
    return result
}
