/*
 * Reports banner, delivery promotion, launch, notice and strip notice events to the Sensors
 * Analytics SDK. Each method converts its bean to a JSONObject through the sensor provider on the
 * inherited baseTrackClient. It then tracks it under the name from the bean's
 * getSensorTrackEvent(). Unlike the other services, the parameters carry no @NonNull. A null bean
 * still ends in a caught exception, since the event name cannot be read from it, so nothing is
 * tracked.
 */
package au.com.ralleria.component.track.service.impl;

import au.com.ralleria.component.track.model.source.BannerClickTrackBean;
import au.com.ralleria.component.track.model.source.BannerExposureTrackBean;
import au.com.ralleria.component.track.model.source.DeliveryPromotionClickTrackBean;
import au.com.ralleria.component.track.model.source.DeliveryPromotionExposureTrackBean;
import au.com.ralleria.component.track.model.source.LaunchClickTrackBean;
import au.com.ralleria.component.track.model.source.LaunchShowTrackBean;
import au.com.ralleria.component.track.model.source.NoticeClickTrackBean;
import au.com.ralleria.component.track.model.source.NoticeShowTrackBean;
import au.com.ralleria.component.track.model.source.StripNoticeClickTrackBean;
import au.com.ralleria.component.track.model.source.StripNoticeCloseTrackBean;
import au.com.ralleria.component.track.model.source.StripNoticeExposureTrackBean;
import au.com.ralleria.component.track.service.SourceService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * 广告位 service 实现
 *
 */
public class SourceServiceImpl extends BaseTrackService implements SourceService{

    /**
     * If this client's getSensorProvider() returns null, every method below fails inside its try
     * block and sends nothing.
     */
    public SourceServiceImpl(BaseTrackClient baseTrackClient){
        super(baseTrackClient);
    }

    @Override
    public void bannerClick(BannerClickTrackBean bannerClickTrackBean) {
        try{
            // A null bean throws here or at the name lookup below. Either way the catch handles it
            // and no click is tracked.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(bannerClickTrackBean);
            SensorsDataAPI.sharedInstance().track(bannerClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void bannerExposure(BannerExposureTrackBean bannerExposureTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(bannerExposureTrackBean);
            // The exposure event name is read from the bean itself, so the bean type alone decides
            // what the SDK records.
            SensorsDataAPI.sharedInstance().track(bannerExposureTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void deliveryPromotionClick(DeliveryPromotionClickTrackBean deliveryPromotionClickTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(deliveryPromotionClickTrackBean);
            // Conversion happens before tracking, so a throw here means the promotion click is
            // never sent.
            SensorsDataAPI.sharedInstance().track(deliveryPromotionClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void deliveryPromotionExposure(DeliveryPromotionExposureTrackBean deliveryPromotionExposureTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(deliveryPromotionExposureTrackBean);
            // Each successful call sends one event. This method does not deduplicate repeated
            // exposures.
            SensorsDataAPI.sharedInstance().track(deliveryPromotionExposureTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void launchClick(LaunchClickTrackBean launchClickTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(launchClickTrackBean);
            // Launch click and launch show use separate beans and separate SDK events, reported by
            // parallel methods.
            SensorsDataAPI.sharedInstance().track(launchClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void launchShow(LaunchShowTrackBean launchShowTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(launchShowTrackBean);
            SensorsDataAPI.sharedInstance().track(launchShowTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            // The exception is only printed, so the caller cannot tell a failed show report from a
            // successful one.
            exception.printStackTrace();
        }
    }

    @Override
    public void noticeClick(NoticeClickTrackBean noticeClickTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(noticeClickTrackBean);
            // This follows the same convert-then-track path as every method here. Nothing in it
            // reads or changes the bean's fields.
            SensorsDataAPI.sharedInstance().track(noticeClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void noticeShow(NoticeShowTrackBean noticeShowTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(noticeShowTrackBean);
            // Tracking uses the SDK's shared instance, so this event goes through the same SDK
            // instance as every other event here.
            SensorsDataAPI.sharedInstance().track(noticeShowTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void stripNoticeClick(StripNoticeClickTrackBean stripNoticeClickTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(stripNoticeClickTrackBean);
            // Strip-notice events come in three forms, click, close and exposure, each with its
            // own bean and method.
            SensorsDataAPI.sharedInstance().track(stripNoticeClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void stripNoticeClose(StripNoticeCloseTrackBean stripNoticeCloseTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(stripNoticeCloseTrackBean);
            // A close is reported like a click. If conversion throws, no close event reaches the
            // SDK.
            SensorsDataAPI.sharedInstance().track(stripNoticeCloseTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void stripNoticeExposure(StripNoticeExposureTrackBean stripNoticeExposureTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(stripNoticeExposureTrackBean);
            // Any failure is printed and swallowed, so reporting never interrupts the caller.
            SensorsDataAPI.sharedInstance().track(stripNoticeExposureTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

}
