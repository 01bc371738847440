/*
 * Represents a delivery-promotion exposure event that adds no fields of its own and only fixes
 * getSensorTrackEvent to DeliveryPromotionExposure.
 */
package au.com.ralleria.component.track.model.source;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

public class DeliveryPromotionExposureTrackBean extends BaseTrackBean{

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.DeliveryPromotionExposure;
    }
}
