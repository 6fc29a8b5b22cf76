// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// One autocomplete suggestion: a place id with its full text, split into a primary part (the
// place's name) and a secondary part (its address).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    private AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static AutocompletePrediction newInstance(@NonNull String placeId, @NonNull String primaryText, @NonNull String secondaryText) {
        return new AutocompletePrediction(placeId, primaryText, secondaryText);
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    /** The place's name; style, when given, is applied to the whole text. */
    @NonNull
    public SpannableString getPrimaryText(@Nullable CharacterStyle style) {
        return styled(primaryText, style);
    }

    /** The place's address; style, when given, is applied to the whole text. */
    @NonNull
    public SpannableString getSecondaryText(@Nullable CharacterStyle style) {
        return styled(secondaryText, style);
    }

    /** Name and address together, separated by a comma. */
    @NonNull
    public SpannableString getFullText(@Nullable CharacterStyle style) {
        return styled(secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText, style);
    }

    private static SpannableString styled(String text, @Nullable CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        if (style != null && !text.isEmpty()) {
            spannable.setSpan(CharacterStyle.wrap(style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
