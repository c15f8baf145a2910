/*
 * Request body for resetting bookings; it carries only the weekday to apply.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

import com.google.gson.annotations.SerializedName;

public class UASOrderReset {

    @SerializedName("applyWeekday")
    public String applyWeekday;//预约星期
}
