// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, not served:
// only 6.x exists, which needs Compose): only the members this app calls. Places is a Google cloud
// service that cannot be reached here, so this client answers every autocomplete with no
// predictions and every fetchPlace with an ApiException; the callers' own empty and failure paths run.
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Collections;

/**
 * Entry point: hands out the Places client.
 */
public final class Places {
    /** Status code of a call whose service cannot be reached (CommonStatusCodes.API_NOT_CONNECTED). */
    static final int API_NOT_CONNECTED = 17;

    private Places() {
    }

    @NonNull
    public static PlacesClient createClient(@NonNull Context context) {
        return new UnreachableClient();
    }

    /**
     * The Places service is not reachable from here: an autocomplete ends with no predictions, and
     * a place lookup fails, as the real client does when the service is not connected.
     */
    private static final class UnreachableClient implements PlacesClient {

        @NonNull
        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(@NonNull FindAutocompletePredictionsRequest request) {
            if (request.getQuery() == null) {
                return Tasks.forException(new ApiException(new Status(9012, "INVALID_REQUEST: query is required")));
            }
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(Collections.<AutocompletePrediction>emptyList()));
        }

        @NonNull
        @Override
        public Task<FetchPlaceResponse> fetchPlace(@NonNull FetchPlaceRequest request) {
            return Tasks.forException(new ApiException(new Status(API_NOT_CONNECTED,
                    "Places service not reachable: place " + request.getPlaceId() + " not fetched")));
        }
    }
}
