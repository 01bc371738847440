/*
 * Contract for a track entry point: one accessor for the BaseTrackClient, plus one accessor for
 * each tracking service area, from users and shops to cashier, courier and source.
 * AbstractCommonTrackAPI implements only the client accessor and leaves the service accessors to
 * its subclasses.
 */
package au.com.ralleria.component.track.sdk;

import au.com.ralleria.component.track.service.AppCommonService;
import au.com.ralleria.component.track.service.CashierService;
import au.com.ralleria.component.track.service.CommonTrackService;
import au.com.ralleria.component.track.service.ConfigService;
import au.com.ralleria.component.track.service.CourierService;
import au.com.ralleria.component.track.service.SearchService;
import au.com.ralleria.component.track.service.ShopService;
import au.com.ralleria.component.track.service.SourceService;
import au.com.ralleria.component.track.service.ToStoreService;
import au.com.ralleria.component.track.service.UserService;
import au.com.ralleria.component.track.service.base.BaseTrackClient;

public interface ICommonTrackAPI {

    /**
     * In AbstractCommonTrackAPI this returns the static client, so it reflects the most recent
     * construction.
     */
    BaseTrackClient getBaseTrackClient();

    UserService getUserService();

    ConfigService getConfigService();

    ShopService getShopService();

    SearchService getSearchService();

    CashierService getCashierService();

    CommonTrackService getCommonTrackService();

    CourierService getCourierService();

    AppCommonService getAppCommonService();

    ToStoreService getToStoreService();

    SourceService getSourceService();
}
