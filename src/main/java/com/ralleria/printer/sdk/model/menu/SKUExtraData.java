package com.ralleria.printer.sdk.model.menu;

import com.google.gson.annotations.JsonAdapter;
import com.ralleria.printer.sdk.model.base.RoundTripBean;

/**
 * One extra group (extra_data) entry of a MenuV2 item. The app never reads it; it only
 * carries the server's members back unchanged when the item is PUT whole (RoundTripBean keeps them
 * all).
 */
@JsonAdapter(RoundTripBean.Adapter.class)
public class SKUExtraData extends RoundTripBean {
}
