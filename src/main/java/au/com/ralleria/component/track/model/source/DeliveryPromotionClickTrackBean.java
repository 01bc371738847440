/*
 * Marks a delivery-promotion click as an event with no payload of its own: the class declares no
 * fields, and its only behaviour is reporting DeliveryPromotionClick.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

public class DeliveryPromotionClickTrackBean extends BaseTrackBean{

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.DeliveryPromotionClick;
    }
}
