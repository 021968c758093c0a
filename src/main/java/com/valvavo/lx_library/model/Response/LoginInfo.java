/*
 * Gson model for a login reply, mapping the JSON keys age_status, change_age, force_age, token and
 * uid onto fields with matching getters and setters.
 */
package com.valvavo.lx_library.model.Response;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    @SerializedName("age_status")
    private Integer ageStatus;
    @SerializedName("change_age")
    private Integer changeAge;
    @SerializedName("force_age")
    private Integer forceAge;
    @SerializedName("token")
    private String token;
    @SerializedName("uid")
    private Integer uid;

    public Integer getAgeStatus() {
        return ageStatus;
    }

    public Integer getChangeAge() {
        return changeAge;
    }

    public Integer getForceAge() {
        return forceAge;
    }

    public String getToken() {
        return token;
    }

    public Integer getUid() {
        return uid;
    }

    public void setAgeStatus(Integer ageStatus) {
        this.ageStatus = ageStatus;
    }

    public void setChangeAge(Integer changeAge) {
        this.changeAge = changeAge;
    }

    public void setForceAge(Integer forceAge) {
        this.forceAge = forceAge;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
}
