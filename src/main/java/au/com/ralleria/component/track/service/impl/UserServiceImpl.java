/*
 * Reports the user events to Sensors Analytics. Three methods convert their bean with the client's
 * sensor provider and track it under the bean's event name. login takes a different path: it calls
 * the SDK's login with the user id and builds no properties. Every exception is printed and
 * swallowed, so a tracking failure never reaches the caller.
 */
package au.com.ralleria.component.track.service.impl;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.user.LoginClickTrackBean;
import au.com.ralleria.component.track.model.user.LoginTrackBean;
import au.com.ralleria.component.track.model.user.RegisterClickTrackBean;
import au.com.ralleria.component.track.model.user.SelectReceiverAddressTrackBean;
import au.com.ralleria.component.track.service.UserService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * 用户 service 实现
 *
 */
public class UserServiceImpl extends BaseTrackService implements UserService{

    /**
     * Built by CommonTrackAPI through reflection with this (BaseTrackClient) constructor.
     */
    public UserServiceImpl(BaseTrackClient baseTrackClient){
        // The base class stores the client in baseTrackClient, the source of the sensor provider
        // below.
        super(baseTrackClient);
    }

    @Override
    public void selectReceiverAddress(@NonNull SelectReceiverAddressTrackBean selectReceiverAddressTrackBean) {
        try {
            // The chosen address becomes event properties through the provider; a failed
            // conversion records nothing.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(selectReceiverAddressTrackBean);
            // The track name comes from the bean's SensorTrackEvent, so the event name is decided
            // by the bean and not here.
            SensorsDataAPI.sharedInstance().track(selectReceiverAddressTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void login(@NonNull LoginTrackBean loginTrackBean) {
        try {
            // SensorTrackEvent.Login has an empty track name: a login binds the user id to the
            // SDK's distinct id instead of being tracked as an event.
            SensorsDataAPI.sharedInstance().login(loginTrackBean.getUserId());
        }catch (Exception exception){
            // A failed login call is only printed, so the caller cannot tell whether the id was
            // bound.
            exception.printStackTrace();
        }
    }

    @Override
    public void registerClick(@NonNull RegisterClickTrackBean registerClickTrackBean) {
        try {
            // Register button click: same convert-then-track steps as selectReceiverAddress.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(registerClickTrackBean);
            SensorsDataAPI.sharedInstance().track(registerClickTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void loginClick(@NonNull LoginClickTrackBean loginClickTrackBean) {
        try {
            // Login button click is tracked as an ordinary event, apart from the id binding done
            // by login.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(loginClickTrackBean);
            SensorsDataAPI.sharedInstance().track(loginClickTrackBean.getSensorTrackEvent().getTrackName(), jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

}
