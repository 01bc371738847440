/*
 * Carries the service type of a code request as a tracking payload. Its single field is exposed to
 * Gson, and every instance reports the GetCode event regardless of constructor.
 */
package au.com.ralleria.component.track.model.config;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public class GetCodeTrackBean extends BaseTrackBean {
    /**
     * Candidate values for service_type. The constructor and setter store whatever string they are
     * given without checking it against this list.
     */
    @Target(ElementType.TYPE_USE)
    public @interface ServiceType {
        String SMS_TYPE_USER_SING = "sign";
        String SMS_TYPE_USER_ADDRESS = "address";
        String SMS_TYPE_USER_FORGOT = "pwd";
        String SMS_TYPE_USER_LOGIN = "login";
        String SMS_TYPE_COURIER_LOGIN = "";
    }
    @Expose
    private String service_type;
    public GetCodeTrackBean(String service_type){
        this.service_type = service_type;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.GetCode;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }
    /**
     * Leaves service_type null until setService_type is called.
     */
    public GetCodeTrackBean(){

    }
}
