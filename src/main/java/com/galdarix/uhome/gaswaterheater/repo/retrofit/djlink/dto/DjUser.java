package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink.dto;

/**
 * DjLink 用户信息
 */

public class DjUser {
}
