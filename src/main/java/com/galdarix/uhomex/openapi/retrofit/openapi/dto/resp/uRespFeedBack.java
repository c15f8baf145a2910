package com.galdarix.uhomex.openapi.retrofit.openapi.dto.resp;

/**
 * APP反馈 应答dto; retInfo carries the server's message.
 */
public class uRespFeedBack extends uRespBase {
}
