/*
 * Reports cashier actions and outcomes to the Sensors Analytics SDK, with one method per event
 * bean. Each method takes the same two steps. First, the sensor provider from the inherited
 * baseTrackClient turns the bean into a JSONObject. Then the SDK singleton tracks it under the
 * name from the bean's getSensorTrackEvent(). An exception in either step is printed and
 * swallowed, so the caller carries on and the event is simply dropped.
 */
package au.com.ralleria.component.track.service.impl;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.cashier.CashierAddCardClickTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierAddCardResultTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierEnterTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierExitTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierGooglePayMethodTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierPayChannelResultTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierPayClickTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierPayQueryClickTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierPayResultTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierVerifyCardClickTrackBean;
import au.com.ralleria.component.track.model.cashier.CashierVerifyCardResultTrackBean;
import au.com.ralleria.component.track.service.CashierService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * 收银台 service 实现
 *
 */
public class CashierServiceImpl extends BaseTrackService implements CashierService{

    /**
     * If this client's getSensorProvider() returns null, every method below fails inside its try
     * block and reports nothing.
     */
    public CashierServiceImpl(BaseTrackClient baseTrackClient){
        super(baseTrackClient);
    }

    @Override
    public void cashierAddCardClick(@NonNull CashierAddCardClickTrackBean cashierAddCardClickTrackBean) {
        try {
            // Conversion runs first. If it throws, the track call below is never reached and
            // nothing is sent for this click.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierAddCardClickTrackBean);
            // The event name is read from the bean, not fixed in this method, so the bean type
            // decides which Sensors event is recorded.
            SensorsDataAPI.sharedInstance().track(cashierAddCardClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            // Only the stack trace is printed and the exception is not rethrown, so callers cannot
            // tell a lost event from a sent one.
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierAddCardResult(@NonNull CashierAddCardResultTrackBean cashierAddCardResultTrackBean) {
        try {
            // This uses the same convert-then-track order as the other cashier events. The result
            // bean carries both the properties and the event name.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierAddCardResultTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierAddCardResultTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierEnter(@NonNull CashierEnterTrackBean cashierEnterTrackBean) {
        try {
            // A null event from getSensorTrackEvent() throws inside the try and is caught, so the
            // enter event is skipped rather than propagated.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierEnterTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierEnterTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierExit(@NonNull CashierExitTrackBean cashierExitTrackBean) {
        try {
            // Exit is tracked the same way as enter. The two use separate beans, so each supplies
            // its own event name and properties.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierExitTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierExitTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierGooglePayMethod(@NonNull CashierGooglePayMethodTrackBean cashierGooglePayMethodTrackBean) {
        try {
            // The Google Pay method bean goes through the same provider conversion. Nothing here
            // inspects or alters its fields.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierGooglePayMethodTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierGooglePayMethodTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierPayChannelResult(@NonNull CashierPayChannelResultTrackBean cashierPayChannelResultTrackBean) {
        try {
            // Channel result and overall pay result are reported by separate methods and beans.
            // This one sends whatever the channel bean converts to.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierPayChannelResultTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierPayChannelResultTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierPayClick(@NonNull CashierPayClickTrackBean cashierPayClickTrackBean) {
        try {
            // This method does no deduplication, so each successful call sends one pay click
            // event.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierPayClickTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierPayClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierPayQueryClick(@NonNull CashierPayQueryClickTrackBean cashierPayQueryClickTrackBean) {
        try {
            // Track is called on the SDK's shared instance, so this event uses the same SDK
            // instance as every other service here.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierPayQueryClickTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierPayQueryClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierPayResult(@NonNull CashierPayResultTrackBean cashierPayResultTrackBean) {
        try {
            // Exceptions from the SDK's track call land in the same handler as conversion errors.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierPayResultTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierPayResultTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierVerifyCardClick(@NonNull CashierVerifyCardClickTrackBean cashierVerifyCardClickTrackBean) {
        try {
            // Verify-card click mirrors add-card click; only the bean type differs.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierVerifyCardClickTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierVerifyCardClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void cashierVerifyCardResult(@NonNull CashierVerifyCardResultTrackBean cashierVerifyCardResultTrackBean) {
        try {
            // Like the other cashier events, this method returns normally whether or not the event
            // was sent.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(cashierVerifyCardResultTrackBean);
            SensorsDataAPI.sharedInstance().track(cashierVerifyCardResultTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
}
