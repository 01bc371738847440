/*
 * Carries the token data that Gson maps from a server response and that DefaultOAuthContext saves
 * and reloads. Only the three @Expose fields have explicit JSON names. scope and user_info fall
 * back to Gson's field-name mapping, and a Gson built with excludeFieldsWithoutExposeAnnotation
 * skips them.
 */
package com.ralleria.printer.sdk.oauth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OAuthToken {

    @Expose
    @SerializedName("token")
    private String accessToken;
    /**
     * Seconds of lifetime when parsed from a response (store multiplies it by 1000), but an
     * absolute epoch-millisecond deadline once rebuilt by DefaultOAuthContext.load.
     */
    @Expose
    @SerializedName("expired_in")
    private Long expiresIn;
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;
    private String scope;
    public UserInfo user_info;

    /**
     * The no-argument constructor lets Gson create instances before it fills the fields.
     */
    public OAuthToken() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    /**
     * Lists the token fields and scope, but not user_info.
     */
    @Override
    public String toString() {
        return "OAuthToken{" +
                "accessToken='" + accessToken + '\'' +
                ", expiresIn=" + expiresIn +
                ", refreshToken='" + refreshToken + '\'' +
                ", scope='" + scope + '\'' +
                '}';
    }

    /**
     * Used by DefaultOAuthContext.load, which passes the saved absolute deadline as expiresIn;
     * scope and user_info stay null.
     */
    public OAuthToken(String accessToken, Long expiresIn, String refreshToken) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
    }

    /**
     * Has no Gson annotations, so the JSON keys match these field names, such as invite_code and
     * phone_number.
     */
    public static class UserInfo{

        /**
         * Primitive int, so an absent id reads as 0 rather than null.
         */
        public int id;
        public String code;
        public String nickName;
        public String invite_code;
        public String pwd;
        public String phone_number;
        private String country_code;

        public String getCode() {
            return code;
        }

        public String getCountry_code() {
            return country_code;
        }

        public int getId() {
            return id;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getPwd() {
            return pwd;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

    }
}
