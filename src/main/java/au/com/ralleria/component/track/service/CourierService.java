/*
 * Declares how a courier's click on navigation is reported for tracking, taking one non-null bean
 * and returning nothing.
 */
package au.com.ralleria.component.track.service;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.courier.CourierNavigationClickTrackBean;

public interface CourierService {
    /**
     * 点击导航事件
     *
     * @param navigationClickTrackBean
     * @see CourierNavigationClickTrackBean
     */
    void navigationClick(@NonNull CourierNavigationClickTrackBean navigationClickTrackBean);
}
