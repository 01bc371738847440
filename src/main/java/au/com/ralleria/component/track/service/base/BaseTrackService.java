/*
 * Base for tracking services; it keeps the client passed at construction for subclasses.
 */
package au.com.ralleria.component.track.service.base;

public class BaseTrackService {

    protected BaseTrackClient baseTrackClient;

    /**
     * 基础跟踪服务构造器
     *
     * @param baseTrackClient 跟踪第三方埋点客户端
     */
    public BaseTrackService(BaseTrackClient baseTrackClient) {
        this.baseTrackClient = baseTrackClient;
    }
}
