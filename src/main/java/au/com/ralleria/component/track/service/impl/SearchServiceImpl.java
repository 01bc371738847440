/*
 * Reports four search events to the Sensors Analytics SDK: clicks and exposures for both general
 * and in-shop results. Each method converts its bean to a JSONObject through the sensor provider
 * on the inherited baseTrackClient. It then tracks it under the name from the bean's
 * getSensorTrackEvent(). Any exception is printed and swallowed.
 */
package au.com.ralleria.component.track.service.impl;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.search.SearchInShopResultClickTrackBean;
import au.com.ralleria.component.track.model.search.SearchInShopResultExposureTrackBean;
import au.com.ralleria.component.track.model.search.SearchResultClickTrackBean;
import au.com.ralleria.component.track.model.search.SearchResultExposureTrackBean;
import au.com.ralleria.component.track.service.SearchService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;
import au.com.ralleria.component.track.service.base.BaseTrackService;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * <p>
 * 搜索 service 实现
 *
 */
public class SearchServiceImpl extends BaseTrackService implements SearchService{

    public SearchServiceImpl(BaseTrackClient baseTrackClient){
        super(baseTrackClient);
    }

    @Override
    public void searchInShopResultClick(@NonNull SearchInShopResultClickTrackBean searchInShopResultClickTrackBean) {
        try{
            // Conversion must succeed before the event name is read. A failure here skips tracking
            // for this click.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(searchInShopResultClickTrackBean);
            SensorsDataAPI.sharedInstance().track(searchInShopResultClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void searchInShopResultExposure(@NonNull SearchInShopResultExposureTrackBean searchInShopResultExposureTrackBean) {
        try{
            // Exposures use the same path as clicks. This method sends one event per successful
            // call and does no batching or deduplication.
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(searchInShopResultExposureTrackBean);
            SensorsDataAPI.sharedInstance().track(searchInShopResultExposureTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void searchResultClick(@NonNull SearchResultClickTrackBean searchResultClickTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(searchResultClickTrackBean);
            // The event name comes from the bean, so a different bean type changes which Sensors
            // event is recorded.
            SensorsDataAPI.sharedInstance().track(searchResultClickTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void searchResultExposure(@NonNull SearchResultExposureTrackBean searchResultExposureTrackBean) {
        try{
            JSONObject jsonObject = baseTrackClient.getSensorProvider().toSensorData(searchResultExposureTrackBean);
            SensorsDataAPI.sharedInstance().track(searchResultExposureTrackBean.getSensorTrackEvent().getTrackName(),jsonObject);
        }catch (Exception e){
            // The exception is only printed and the method returns normally, so callers cannot
            // detect a dropped exposure.
            e.printStackTrace();
        }
    }

}
