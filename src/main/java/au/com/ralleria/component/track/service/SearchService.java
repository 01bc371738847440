/*
 * Declares four tracking callbacks for search results. They differ in two ways: whether results
 * come from a general search or from a search inside one shop, and whether the results were shown
 * (exposure) or clicked. Each method takes one non-null bean of its own type and returns nothing.
 */
package au.com.ralleria.component.track.service;

import androidx.annotation.NonNull;

import au.com.ralleria.component.track.model.search.SearchInShopResultClickTrackBean;
import au.com.ralleria.component.track.model.search.SearchInShopResultExposureTrackBean;
import au.com.ralleria.component.track.model.search.SearchResultClickTrackBean;
import au.com.ralleria.component.track.model.search.SearchResultExposureTrackBean;

public interface SearchService {

    /**
     * 搜索结果曝光事件跟踪
     *
     * @param searchResultExposureTrackBean 搜索结果曝光事件数据
     */
    void searchResultExposure(@NonNull SearchResultExposureTrackBean searchResultExposureTrackBean);

    /**
     * 搜索结果点击事件跟踪
     *
     * @param searchResultClickTrackBean 搜索结果点击事件数据
     */
    void searchResultClick(@NonNull SearchResultClickTrackBean searchResultClickTrackBean);

    /**
     * 商店内搜索结果曝光事件跟踪
     *
     * @param searchInShopResultExposureTrackBean 商店内搜索结果曝光事件数据
     */
    void searchInShopResultExposure(@NonNull SearchInShopResultExposureTrackBean searchInShopResultExposureTrackBean);

    /**
     * 商店内搜索结果点击事件跟踪
     *
     * @param searchInShopResultClickTrackBean 商店内搜索结果点击事件数据
     */
    void searchInShopResultClick(@NonNull SearchInShopResultClickTrackBean searchInShopResultClickTrackBean);
}
