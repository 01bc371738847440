// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service whose map data cannot be had here: this client offers the typed address itself as the
// one prediction and places it at the centre of the query's search area (its location bias).
package com.google.android.libraries.places.api;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point: hands out the Places client.
 */
public final class Places {
    /** Status code of a lookup of a place that is not known (CommonStatusCodes: NOT_FOUND). */
    static final int NOT_FOUND = 9013;

    private Places() {
    }

    @NonNull
    public static PlacesClient createClient(@NonNull Context context) {
        // The context is ignored and no Places.initialize call is needed here, unlike the SDK,
        // which throws IllegalStateException if a client is created before initialization; each
        // call also makes a new client whose place ids no other client knows.
        return new LocalClient();
    }

    /**
     * Without map data, a typed address is its own one prediction, located at the centre of the
     * query's search area; a lookup returns the predictions this client made, and fails for any
     * other place id, or for an address typed with no search area to place it in.
     */
    private static final class LocalClient implements PlacesClient {
        private final Map<String, String> names = new HashMap<>();
        private final Map<String, LatLng> locations = new HashMap<>();

        @NonNull
        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(@NonNull FindAutocompletePredictionsRequest request) {
            if (request.getQuery() == null) {
                return Tasks.forException(new ApiException(new Status(9012, "INVALID_REQUEST: query is required")));
            }
            String query = request.getQuery().trim();
            if (query.isEmpty()) {
                return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(Collections.<AutocompletePrediction>emptyList()));
            }
            // Ids count up within one client, so the same address typed twice gets two different
            // ids.
            String id = "local-" + (names.size() + 1);
            names.put(id, query);
            RectangularBounds area = request.getLocationBias();
            if (area != null && area.getSouthwest() != null && area.getNortheast() != null) {
                locations.put(id, new LatLng((area.getSouthwest().latitude + area.getNortheast().latitude) / 2,
                        (area.getSouthwest().longitude + area.getNortheast().longitude) / 2));
            }
            AutocompletePrediction prediction = new AutocompletePrediction() {
                @NonNull
                @Override
                public String getPlaceId() {
                    return id;
                }

                @NonNull
                @Override
                public SpannableString getFullText(@Nullable CharacterStyle matchStyle) {
                    SpannableString text = new SpannableString(query);
                    if (matchStyle != null) text.setSpan(matchStyle, 0, query.length(), 0);
                    return text;
                }

                @NonNull
                @Override
                public SpannableString getSecondaryText(@Nullable CharacterStyle matchStyle) {
                    // The match style is ignored here, while the SDK's getSecondaryText marks the
                    // matched parts with it.
                    return new SpannableString(request.getCountry() == null ? query : query + ", " + request.getCountry());
                }
            };
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(Collections.singletonList(prediction)));
        }

        @NonNull
        @Override
        public Task<FetchPlaceResponse> fetchPlace(@NonNull FetchPlaceRequest request) {
            String id = request.getPlaceId();
            if (!locations.containsKey(id)) {
                return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND: place " + id + " can't be located")));
            }
            List<Place.Field> fields = request.getPlaceFields();
            Place place = new Place() {
                @Override
                public String getId() {
                    return fields.contains(Field.ID) ? id : null;
                }

                @Override
                public String getName() {
                    return fields.contains(Field.NAME) ? names.get(id) : null;
                }

                @Override
                public String getAddress() {
                    return fields.contains(Field.ADDRESS) ? names.get(id) : null;
                }

                @Override
                public LatLng getLatLng() {
                    return fields.contains(Field.LAT_LNG) ? locations.get(id) : null;
                }
            };
            return Tasks.forResult(FetchPlaceResponse.newInstance(place));
        }
    }
}
