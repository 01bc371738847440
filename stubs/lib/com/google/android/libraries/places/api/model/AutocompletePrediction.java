// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service whose map data cannot be had here: this client offers the typed address itself as the
// one prediction and places it at the centre of the query's search area (its location bias).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One suggestion for a typed query: its place id and its text, whole or in two parts. A given
 * CharacterStyle marks the parts that matched the query.
 */
public abstract class AutocompletePrediction {

    @NonNull
    public abstract String getPlaceId();

    @NonNull
    public abstract SpannableString getFullText(@Nullable CharacterStyle matchStyle);

    @NonNull
    public abstract SpannableString getSecondaryText(@Nullable CharacterStyle matchStyle);
}
