package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto.DjImg;

/**
 * 上传图片
 */
public class DjRespUpload extends DjRespData<DjImg> {

}
