/*
 * Pairs a list of results with a boxed total count, so a caller gets one page of items together
 * with the full count. Instances come from the static build factories, which chain the fluent
 * setters that return this. Equality and hashing compare both fields, and both treat null safely.
 */
package com.ralleria.printer.sdk.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * 给List数据，以及总数
 */

public class ResultsTotal<T> implements Serializable {

    private List<T> results;
    private Long totalCount;

    public static <T> ResultsTotal<T> build() {
        return new ResultsTotal<T>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses an exact class match instead of instanceof, so an instance of a subclass is never
        // equal to a plain ResultsTotal.
        if (o == null || ResultsTotal.class != o.getClass()) {
            return false;
        }

        ResultsTotal that = (ResultsTotal) o;

        if (results != null ? !results.equals(that.results) : that.results != null) {
            return false;
        }
        // If both totals are null, the objects are equal when their lists match; a null total and
        // a non-null total are never equal.
        return totalCount != null ? totalCount.equals(that.totalCount) : that.totalCount == null;

    }

    public List<T> getResults() {
        return results;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    @Override
    public int hashCode() {
        // Gives 31 * h(results) + h(totalCount), with null counting as 0. For example, with both
        // fields null the result is 0, which agrees with equals treating two such objects as
        // equal.
        int result = results != null ? results.hashCode() : 0;
        result = 31 * result + (totalCount != null ? totalCount.hashCode() : 0);
        return result;
    }

    public ResultsTotal<T> setResults(List<T> results) {
        this.results = results;
        return this;
    }

    /**
     * Returns the raw ResultsTotal rather than ResultsTotal<T>, so anything chained after this
     * call loses the element type.
     */
    public ResultsTotal setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    @Override
    public String toString() {
        return "ResultsTotal{" +
                "results=" + results +
                ", totalCount=" + totalCount +
                '}';
    }

    public static <T> ResultsTotal<T> build(List<T> results) {
        return new ResultsTotal<T>().setResults(results);
    }

    public static <T> ResultsTotal<T> build(List<T> results, Long totalCount) {
        return new ResultsTotal<T>().setResults(results).setTotalCount(totalCount);
    }
}
