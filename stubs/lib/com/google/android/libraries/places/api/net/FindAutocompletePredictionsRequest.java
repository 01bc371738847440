// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service whose map data cannot be had here: this client offers the typed address itself as the
// one prediction and places it at the centre of the query's search area (its location bias).
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;

/**
 * An autocomplete query: the typed text, the area to prefer and a country. The kind of place and
 * the session token the app sets mean nothing to this client and are not kept.
 */
public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final RectangularBounds locationBias;
    private final String country;

    private FindAutocompletePredictionsRequest(Builder b) {
        this.query = b.query;
        this.locationBias = b.locationBias;
        this.country = b.country;
    }

    @Nullable
    public String getQuery() {
        return query;
    }

    @Nullable
    public RectangularBounds getLocationBias() {
        return locationBias;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;
        private RectangularBounds locationBias;
        private String country;

        public Builder setQuery(@Nullable String query) {
            this.query = query;
            return this;
        }

        public Builder setLocationBias(@Nullable RectangularBounds locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public Builder setCountry(@Nullable String country) {
            this.country = country;
            return this;
        }

        /**
         * The SDK request keeps this filter and returns it from getTypeFilter; here the argument
         * is dropped.
         */
        public Builder setTypeFilter(@Nullable TypeFilter typeFilter) {
            return this;
        }

        /**
         * The SDK request keeps the token and returns it from getSessionToken; here it is dropped.
         */
        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            return this;
        }

        @NonNull
        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
