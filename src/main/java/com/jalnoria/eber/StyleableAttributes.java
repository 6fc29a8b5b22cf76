package com.jalnoria.eber;

import com.ridery.R;

/**
 * Attribute sets the custom font views read with obtainStyledAttributes. The index of each
 * attribute is its position here (font name 0; drawables bottom 0, start 1, top 2, end 3).
 */
public final class StyleableAttributes {

    public static final int[] fontAttributes = R.styleable.FontView;

    public static final int[] drawableAttributes = R.styleable.CompoundDrawableView;

    private StyleableAttributes() {
    }
}
