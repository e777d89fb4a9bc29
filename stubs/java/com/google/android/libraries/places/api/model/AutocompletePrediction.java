/*
 * Stand-in for AutocompletePrediction of the Places SDK for Android (com.google.android.libraries.places, not
 * served here): one suggestion for an autocomplete query. The primary text is the place's name, the secondary
 * text its address, the full text "name, address". The texts come without style spans: the app passes null as
 * the style, and the stand-in applies none.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    /** Made by the stand-in's PlacesClient. */
    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText);
    }
}
