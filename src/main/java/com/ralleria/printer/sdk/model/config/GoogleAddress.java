/*
 * Serializable holder for one address result: a title, a detail text, a coordinate string, a zip
 * code, a distance, a delivery fee, a city id and a viewport given by two corner strings. Most
 * fields are public and also have accessors.
 */
package com.ralleria.printer.sdk.model.config;

import java.io.Serializable;

public class GoogleAddress implements Serializable {
    public float deliveryFee;
    public String pid;
    public String title;
    public String secondaryText;// 详细地址
    /**
     * distance and pid have no accessors, so they are read and written as public fields.
     */
    public int distance;
    public String location; //坐标经纬度
    public String zipCode;
    public ViewportBean viewport;
    /**
     * The only private field, so it is reachable only through getCityId and setCityId; it stays 0
     * when never set.
     */
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public String getLocation() {
        return location;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getTitle() {
        // Returns an empty string when title is null, so display code needs no null check here;
        // the other getters return null unchanged.
        return title == null ? "" : title;
    }

    public ViewportBean getViewport() {
        return viewport;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setDeliveryFee(float deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewport(ViewportBean viewport) {
        this.viewport = viewport;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Serializable so that Java serialization of a GoogleAddress with a viewport set succeeds.
     * Each corner is kept as one string rather than as separate numbers.
     */
    public static class ViewportBean implements Serializable {
        public String northeast;
        public String southwest;

        public String getNortheast() {
            return northeast;
        }

        public String getSouthwest() {
            return southwest;
        }

        public void setNortheast(String northeast) {
            this.northeast = northeast;
        }

        public void setSouthwest(String southwest) {
            this.southwest = southwest;
        }
    }
}
