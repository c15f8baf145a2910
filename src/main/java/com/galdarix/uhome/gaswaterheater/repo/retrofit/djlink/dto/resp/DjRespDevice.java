package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.req.DjReqDev;

/**
 * 设备信息
 */
public class DjRespDevice extends DjRespData<DjReqDev> {

}
