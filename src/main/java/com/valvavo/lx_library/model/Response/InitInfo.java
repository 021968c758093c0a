package com.valvavo.lx_library.model.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-bound init payload. A change_sdk of 1 switches the channel to OfficialSdk.
 */
public class InitInfo {
    @SerializedName("change_sdk")
    private Integer changeSdk;

    public Integer getChangeSdk() {
        return changeSdk;
    }
}
