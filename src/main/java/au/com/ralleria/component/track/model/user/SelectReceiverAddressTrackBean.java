/*
 * Track bean for the SelectReceiverAddress event that carries nine exposed receiver-address
 * properties. It can be filled all at once through the long constructor, or field by field through
 * setters after the no-argument constructor. In both cases getSensorTrackEvent fixes the event
 * type.
 */
package au.com.ralleria.component.track.model.user;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

public class SelectReceiverAddressTrackBean extends BaseTrackBean {
    /**
     * Leaves every string null and is_same false until setters are called.
     */
    public SelectReceiverAddressTrackBean(){

    }

    /**
     * Arguments are positional and eight of them are strings, so swapping two of them, such as
     * city and country, still compiles. Note that is_same comes third, between title and unit.
     */
    public SelectReceiverAddressTrackBean(String receiver_name, String receiver_title, boolean is_same, String receiver_unit, String receiver_country, String receiver_city, String receiver_address, String receiver_tag, String receiver_id) {
        this.receiver_name = receiver_name;
        this.receiver_title = receiver_title;
        this.is_same = is_same;
        this.receiver_unit = receiver_unit;
        this.receiver_country = receiver_country;
        this.receiver_city = receiver_city;
        this.receiver_address = receiver_address;
        this.receiver_tag = receiver_tag;
        this.receiver_id = receiver_id;
    }

    @Expose
    private String receiver_name;
    @Expose
    private String receiver_title;
    /**
     * Because it is a primitive, it is always written as true or false and never as null.
     */
    @Expose
    private boolean is_same;
    @Expose
    private String receiver_unit;
    @Expose
    private String receiver_country;
    @Expose
    private String receiver_city;
    @Expose
    private String receiver_address;
    @Expose
    private String receiver_tag;
    @Expose
    private String receiver_id;

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.SelectReceiverAddress;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public String getReceiver_city() {
        return receiver_city;
    }

    public String getReceiver_country() {
        return receiver_country;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_tag() {
        return receiver_tag;
    }

    public String getReceiver_title() {
        return receiver_title;
    }

    public String getReceiver_unit() {
        return receiver_unit;
    }

    /**
     * Follows the is-prefix convention for boolean getters, which produces the doubled name
     * isIs_same.
     */
    public boolean isIs_same() {
        return is_same;
    }

    public void setIs_same(boolean is_same) {
        this.is_same = is_same;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public void setReceiver_city(String receiver_city) {
        this.receiver_city = receiver_city;
    }

    public void setReceiver_country(String receiver_country) {
        this.receiver_country = receiver_country;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setReceiver_tag(String receiver_tag) {
        this.receiver_tag = receiver_tag;
    }

    public void setReceiver_title(String receiver_title) {
        this.receiver_title = receiver_title;
    }

    public void setReceiver_unit(String receiver_unit) {
        this.receiver_unit = receiver_unit;
    }
}
