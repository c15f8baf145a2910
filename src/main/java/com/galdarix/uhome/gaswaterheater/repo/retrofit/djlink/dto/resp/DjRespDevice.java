package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.DjDevice;

/**
 * 设备信息
 */
public class DjRespDevice extends DjRespData<DjDevice> {

}
