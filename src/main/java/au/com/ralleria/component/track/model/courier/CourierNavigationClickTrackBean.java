/*
 * Records a courier's tap on a navigation action as a tracking payload. Four string fields, all
 * exposed to Gson, describe the order, its state, the screen the tap came from and the navigation
 * target. Either the four-argument constructor fills them at once, or the no-arg constructor plus
 * setters fills them one by one. getSensorTrackEvent always reports CourierNavigationClick.
 */
package au.com.ralleria.component.track.model.courier;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public class CourierNavigationClickTrackBean extends BaseTrackBean {
    /**
     * Values for the navigation destination, stored in navigation_type.
     */
    @Target(ElementType.TYPE_USE)
    public @interface NavigationType {
        String SHOP = "shop";
        String CUSTOMER = "customer";
    }

    /**
     * Values for the order's state at the time of the tap, stored in order_state.
     */
    @Target(ElementType.TYPE_USE)
    public @interface OrderState {
        String WAIT_ARRIVED_SHOP = "wait_arrived_shop";
        String WAIT_PICK_UP = "wait_pick_up";
        String DELIVERING = "delivering";
        String COMPLETE = "complete";
        String ACCEPT = "accept";
    }

    /**
     * Values for the screen the tap came from, stored in navigation_source.
     */
    @Target(ElementType.TYPE_USE)
    public @interface NavigationSource {
        String ORDER_LIST = "order_list";
        String ORDER_DETAIL = "order_detail";
    }

    @Expose
    private String order_id;
    @Expose
    private String order_state;
    @Expose
    private String navigation_source;
    @Expose
    private String navigation_type;

    /**
     * Argument order is order_id, order_state, navigation_source, navigation_type. All four are
     * strings, so swapping two of them still compiles and silently mislabels the event.
     */
    public CourierNavigationClickTrackBean(String order_id, String order_state, String navigation_source, String navigation_type) {
        this.order_id = order_id;
        this.order_state = order_state;
        this.navigation_source = navigation_source;
        this.navigation_type = navigation_type;
    }

    /**
     * Leaves every field null until its setter runs.
     */
    public CourierNavigationClickTrackBean() {

    }

    public String getNavigation_source() {
        return navigation_source;
    }

    public String getNavigation_type() {
        return navigation_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_state() {
        return order_state;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.CourierNavigationClick;
    }

    public void setNavigation_source(String navigation_source) {
        this.navigation_source = navigation_source;
    }

    public void setNavigation_type(String navigation_type) {
        this.navigation_type = navigation_type;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }
}
