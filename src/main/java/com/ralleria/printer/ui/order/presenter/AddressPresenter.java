/*
 * Connects an address search view to the Places client. searchAddress turns a typed query into
 * address-only autocomplete predictions, biased to the view's bounds and limited to its country.
 * fetchPlace resolves one chosen prediction's place id into a title, a "lat,lng" location and a
 * display address. Both methods read the client from the view and do nothing when it is null. Both
 * report through callbacks that first check that the view is still attached.
 */
package com.ralleria.printer.ui.order.presenter;

import com.ralleria.printer.sdk.model.config.GoogleAddress;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.AddressSearchView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressPresenter extends BasePresenter<AddressSearchView> {

    //Google获取地址详情
    public void fetchPlace(String placeId) {
        // With no client from the view, nothing is requested and the view gets no callback at all.
        PlacesClient placesClient = view.getPlacesClient();
        if (null == placesClient) {
            return;
        }
        // Only these fields come back; the success callback reads name, lat/lng and address from
        // them.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID,
                Place.Field.ADDRESS,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS_COMPONENTS); // 需要获取的字段
        FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();
        placesClient.fetchPlace(request).addOnSuccessListener((response) -> {
            Place place = response.getPlace();
            GoogleAddress deliveryAddress = new GoogleAddress();
            deliveryAddress.title = place.getName();
            // Stored as one "latitude,longitude" string, e.g. -33.86 and 151.2 become
            // "-33.86,151.2".
            deliveryAddress.location = place.getLatLng().latitude + "," + place.getLatLng().longitude;
            // The three replacements run in order, turning each Chinese country name in the
            // address into an English one led by a comma.
            String showAddress = place.getAddress().replace("澳大利亚", ", Australia").replace("美国", ", USA").replace("澳洲", ", Australia");
            deliveryAddress.secondaryText = showAddress;
            //通过view为null来判断Presenter的生命周期
            if (null != view) {
                view.showAddressDetail(deliveryAddress);
            }
        }).addOnFailureListener((exception) -> {
            if (exception instanceof ApiException) {
                final ApiException apiException = (ApiException) exception;
                int statusCode = apiException.getStatusCode();
            }
        });
    }

    public void searchAddress(String query) {
        PlacesClient placesClient = view.getPlacesClient();
        if (null == placesClient) {
            return;
        }
        ArrayList<GoogleAddress> addressList = new ArrayList<>();
        // A new session token on every call makes each query its own autocomplete session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        // The view's bounds act as a location bias for ranking, while setCountry below limits
        // results to one country.
        RectangularBounds bounds = RectangularBounds.newInstance(view.getSearchBounds());
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds)
                .setCountry(view.getSearchCountry())//设置搜索国家代码
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(token)
                .setQuery(query)
                .build();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener((response) -> {
            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                GoogleAddress deliveryAddress = new GoogleAddress();
                // A null style argument gives plain text without highlight spans.
                deliveryAddress.title = prediction.getFullText(null).toString();
                deliveryAddress.secondaryText = prediction.getSecondaryText(null).toString();
                // The place id is kept so that a later fetchPlace call can resolve this prediction
                // into full details.
                deliveryAddress.pid = prediction.getPlaceId();
                addressList.add(deliveryAddress);
            }
            if (null != view) {
                view.showAddressList(addressList);
            }
        }).addOnFailureListener((exception) -> {
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
            }
            if (null != view) {
                // The list is only filled on success, so on failure the view receives an empty
                // list.
                view.showAddressList(addressList);
            }
        });
    }
}
