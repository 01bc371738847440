/*
 * Mutable holder for three string settings, app language, base area id and city id, each null
 * until its setter is called.
 */
package au.com.ralleria.component.track.base;

public class BaseConfig {

    private String appLanguage;
    private String baseAreaId;
    private String cityId;

    public String getAppLanguage() {
        return appLanguage;
    }

    public String getBaseAreaId() {
        return baseAreaId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public void setBaseAreaId(String baseAreaId) {
        this.baseAreaId = baseAreaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

}
