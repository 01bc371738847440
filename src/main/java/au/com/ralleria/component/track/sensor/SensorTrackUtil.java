/*
 * Integer codes that record how a search was started, grouped in the nested SearchType class.
 */
package au.com.ralleria.component.track.sensor;

public class SensorTrackUtil {
    public static class SearchType {
        public static int SA_KEY_SEARCH_TYPE_HAND = 0;//手动输入搜索
        public static int SA_KEY_SEARCH_TYPE_RECOMMEND = 1;//推荐搜索
        public static int SA_KEY_SEARCH_TYPE_HISTORY = 2;//历史记录搜索
    }
}
