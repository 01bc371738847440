/*
 * Starts the analytics tracking SDK with an endpoint and log setting chosen by
 * ServerHosts.isOfflineMode(), then reports an app-install event tagged with a fixed download
 * channel.
 */
package com.ralleria.printer.utils;

import android.content.Context;

import com.ralleria.printer.config.ServerHosts;

import au.com.ralleria.component.track.CommonTrackAPI;
import au.com.ralleria.component.track.model.appcommon.AppInstallTrackBean;
import au.com.ralleria.component.track.sdk.TrackConfigOptions;

public class TrackInit {

    public static void initTracking(Context context) {
        TrackConfigOptions trackConfigOptions = new TrackConfigOptions();
        /**
         * 神策数据采集地址
         */
        String url = ServerHosts.isOfflineMode()?"https://analytics.example/sa?project=default&token=DEV_TRACK_TOKEN":"https://analytics.example/sa?project=merchant&token=PROD_TRACK_TOKEN";
        trackConfigOptions.setMSensorURL(url);
        /**
         * 是否打印神策logcat
         */
        trackConfigOptions.enableLog(ServerHosts.isOfflineMode());
        // The SDK is started here, before getTrackInstance() is used to send the install event.
        CommonTrackAPI.startWithConfigOptions(context, trackConfigOptions);
        //下载渠道，默认是Easi_gp，google play
        AppInstallTrackBean bean = new AppInstallTrackBean();
        bean.DownloadChannel = "Easi_gp";
        CommonTrackAPI.getTrackInstance().getAppCommonService().appInstallTrack(bean);
    }

}
