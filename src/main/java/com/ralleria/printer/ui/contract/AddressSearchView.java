package com.ralleria.printer.ui.contract;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ralleria.printer.sdk.model.config.GoogleAddress;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The address search screen, driven by AddressPresenter through Google Places.
 */
public interface AddressSearchView extends BaseView {

    /** The client to query; null stops the search. */
    PlacesClient getPlacesClient();

    /** The area whose addresses are preferred (the shop's city), or null. */
    LatLngBounds getSearchBounds();

    /** The country code the search is limited to. */
    String getSearchCountry();

    /** The suggestions for the typed text (empty when there are none or the search failed). */
    void showAddressList(List<GoogleAddress> addresses);

    /** The chosen suggestion with its full address and location. */
    void showAddressDetail(GoogleAddress address);
}
