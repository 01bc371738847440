// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service whose map data cannot be had here: this client offers the typed address itself as the
// one prediction and places it at the centre of the query's search area (its location bias).
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The predictions for an autocomplete query, best first.
 */
public final class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> predictions;

    private FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    @NonNull
    public static FindAutocompletePredictionsResponse newInstance(@NonNull List<AutocompletePrediction> predictions) {
        return new FindAutocompletePredictionsResponse(Collections.unmodifiableList(new ArrayList<>(predictions)));
    }

    @NonNull
    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
