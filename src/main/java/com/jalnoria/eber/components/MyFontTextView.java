/*
 * Text view that, as it is inflated, applies the Urbanist typeface and then attaches compound
 * drawables read from custom layout attributes.
 */
package com.jalnoria.eber.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.LogUtil;
import com.jalnoria.eber.StyleableAttributes;
import com.ridery.R;

public class MyFontTextView extends AppCompatTextView {

    /**
     * Per-instance cache, so the null check only saves work within this one view.
     */
    private Typeface typeface;

    public MyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readFontAttributes(context, attrs);
        setCompoundDrawables(context, attrs);
    }

    private void readFontAttributes(Context context, AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttributes.fontAttributes);
        // The name read at index 0 does not choose the font; the font is fixed in code.
        applyTypeface(context, styledAttributes.getString(0));
        styledAttributes.recycle();
    }

    /**
     * Loads the font on first use and applies it to this view.
     *
     * @param fontName font name read from the layout attributes; not used.
     * @return false if the font could not be loaded.
     */
    private boolean applyTypeface(Context context, String fontName) {

        // A load failure is logged, the text keeps its previous typeface, and the constructor
        // carries on to the drawables.
        try {
            if (typeface == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Font resources need API 26, so older devices read the same font from an
                    // asset file.
                    typeface = getResources().getFont(R.font.urbanist_font);
                } else {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/urbanist_variablefont_wght.ttf");
                }
            }
        } catch (Exception e) {
            LogUtil.logException("MyFontTextView", e);
            return false;
        }


        // finally set typeface, if everything went fine...
        this.setTypeface(typeface);
        return true;

    }


    void setCompoundDrawables(Context context, AttributeSet attrs) {
        // Null attributes mean nothing to read, so the view keeps no drawables.
        if (attrs != null) {
            final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttributes.drawableAttributes);
            // Index 0 maps to bottom, 1 to start, 2 to top and 3 to end; a side with no drawable
            // gets null.
            Drawable drawableStart = styledAttributes.getDrawable(1);
            Drawable drawableTop = styledAttributes.getDrawable(2);
            Drawable drawableEnd = styledAttributes.getDrawable(3);
            Drawable drawableBottom = styledAttributes.getDrawable(0);
            // Relative placement mirrors start and end in right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
            styledAttributes.recycle();
        }

    }
}
