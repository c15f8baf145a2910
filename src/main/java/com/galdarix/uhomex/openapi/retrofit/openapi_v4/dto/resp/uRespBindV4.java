package com.galdarix.uhomex.openapi.retrofit.openapi_v4.dto.resp;

import com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp.uRespBase;

import java.util.List;

/**
 * Reply to device/bind: the ids that failed to bind.
 */
public class uRespBindV4 extends uRespBase {
    private List<String> failedIds;

    public List<String> getFailedIds() {
        return failedIds;
    }
}
