package au.com.ralleria.component.track.service;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.appcommon.AppInstallTrackBean;
import au.com.ralleria.component.track.model.appcommon.CommonPropertyBean;

/**
 * 应用层公共属性事件
 */
public interface AppCommonService {

    /**
     * 应用安装跟踪
     *
     * @param installTrackBean 应用安装跟踪数据
     */
    void appInstallTrack(@NonNull AppInstallTrackBean installTrackBean);

    /**
     * 支持H5事件跟踪
     *
     * @param webView
     */
    void bindH5(@NonNull WebView webView);

    /**
     * 公共属性跟踪
     *
     * @param commonPropertyBean 公共属性
     */
    void commonProperty(@NonNull CommonPropertyBean commonPropertyBean);

}
