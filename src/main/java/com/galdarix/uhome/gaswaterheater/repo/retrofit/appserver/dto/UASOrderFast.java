/*
 * Request body for quick booking; it sends the current weekday and the target weekday under
 * snake_case JSON keys.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

import com.google.gson.annotations.SerializedName;

public class UASOrderFast {


    @SerializedName("current_weekday")
    public String currentWeekday;//当前星期
    @SerializedName("apply_weekday")
    public String applyWeekday;//预约星期
}
