package au.com.ralleria.component.track.service;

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

/**
 * Promotion slot tracking for banners, pop-up notices, launch ads, marquee strips and delivery
 * promotions; unlike the other services, its parameters carry no NonNull annotation.
 */
public interface SourceService {
    /**
     * 广告位曝光事件
     * @param ad_location 广告位曝光事件
     */
    void bannerExposure(BannerExposureTrackBean ad_location);

    /**
     * 广告位点击事件
     * @param ad_location 广告位点击事件
     */
    void bannerClick(BannerClickTrackBean ad_location);

    /**
     * 广告位弹窗显示事件
     * @param ad_location 广告位弹窗显示事件
     */
    void noticeShow(NoticeShowTrackBean ad_location);

    /**
     * 广告位弹窗点击事件
     * @param ad_location 广告位弹窗点击事件
     */
    void noticeClick(NoticeClickTrackBean ad_location);

    /**
     * 启动广告显示事件
     * @param ad_location 启动广告显示事件
     */
    void launchShow(LaunchShowTrackBean ad_location);

    /**
     * 启动广告点击事件
     * @param ad_location 启动广告点击事件
     */
    void launchClick(LaunchClickTrackBean ad_location);

    /**
     * 跑马灯显示事件
     * @param ad_location 跑马灯显示事件
     */
    void stripNoticeExposure(StripNoticeExposureTrackBean ad_location);

    /**
     *  跑马灯点击事件
     * @param ad_location 跑马灯点击事件
     */
    void stripNoticeClick(StripNoticeClickTrackBean ad_location);

    /**
     * 跑马灯关闭事件
     * @param ad_location 跑马灯关闭事件
     */
    void stripNoticeClose(StripNoticeCloseTrackBean ad_location);

    /**
     * 配送促销曝光事件
     * @param ad_location 配送促销曝光事件
     */
    void deliveryPromotionExposure(DeliveryPromotionExposureTrackBean ad_location);

    /**
     * 配送促销点击事件
     * @param ad_location 配送促销点击事件
     */
    void deliveryPromotionClick(DeliveryPromotionClickTrackBean ad_location);


}
