/*
 * Reply type for OpenApiV4DeviceService.deviceUserListGet. It adds a list of uUserV4 to the common
 * uRespBase fields, and the list stays null when the reply has no users entry.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp;

import com.google.gson.annotations.Expose;
import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;
import com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.uUserV4;

import java.util.List;

public class uRespUserListV4 extends uRespBase {
    @Expose
    private List<uUserV4> users;

    public List<uUserV4> getUsers() {
        return users;
    }

    public void setUsers(List<uUserV4> users) {
        this.users = users;
    }
}
