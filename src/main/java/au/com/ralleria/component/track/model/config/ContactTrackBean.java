/*
 * Carries one contact-type value as a tracking payload. The field is marked @Expose for Gson, and
 * getSensorTrackEvent ties every instance to the Contact event, whichever constructor built it.
 */
package au.com.ralleria.component.track.model.config;

import au.com.ralleria.component.track.model.base.BaseTrackBean;
import au.com.ralleria.component.track.sensor.SensorTrackEvent;

import com.google.gson.annotations.Expose;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public class ContactTrackBean extends BaseTrackBean {
    /**
     * String constants meant for contact_type. Annotation members like these are implicitly public
     * static final, and the field is a plain String, so the setter and constructor accept any
     * value.
     */
    @Target(ElementType.TYPE_USE)
    public @interface  ContactType{
        String CONTACT_TYPE_HOT_LINE="hot_line";
        String CONTACT_TYPE_ONLINE_CHAT="online_chat";
    }
    @Expose
    private String contact_type;

    public ContactTrackBean(){

    }

    public String getContact_type() {
        return contact_type;
    }

    @Override
    public SensorTrackEvent getSensorTrackEvent() {
        return SensorTrackEvent.Contact;
    }

    public void setContact_type(String contact_type) {
        this.contact_type = contact_type;
    }

    public ContactTrackBean(String contact_type){
        this.contact_type = contact_type;
    }
}
