package com.jalnoria.eber.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.LogUtil;
import com.jalnoria.eber.StyleableAttributes;
import com.ridery.R;

public class MyTitleFontTextView extends TextView {

    private Typeface typeface;

    public MyTitleFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readFontAttributes(context, attrs);
    }

    private void readFontAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the first entry of StyleableAttributes.fontAttributes; an unset attribute
        // gives null, and the name is ignored.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttributes.fontAttributes);
        applyTypeface(context, styledAttributes.getString(0));
        // Recycled once the string has been read; the array must not be used afterwards.
        styledAttributes.recycle();
    }

    /**
     * Loads the font on first use and applies it to this view.
     *
     * @param fontName font name read from the layout attributes; not used.
     * @return false if the font could not be loaded.
     */
    private boolean applyTypeface(Context context, String fontName) {

        try {
            if (typeface == null) {
                // Resources.getFont exists only from API 26, so older versions load the same bold
                // font from assets.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    typeface = getResources().getFont(R.font.urbanist_bold);
                } else {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/urbanist_bold.ttf");
                }
            }
        } catch (Exception e) {
            // On failure the view keeps its default typeface; the constructor ignores the return
            // value.
            LogUtil.logException("MyTitleFontTextView", e);
            return false;
        }


        // finally set typeface, if everything went fine...
        this.setTypeface(typeface);
        return true;

    }
}
