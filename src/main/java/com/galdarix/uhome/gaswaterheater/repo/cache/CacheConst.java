/*
 * Cache key names for the device list and the index of the chosen device.
 */
package com.galdarix.uhome.gaswaterheater.repo.cache;

public class CacheConst {

    /** 设备列表当前选择index */
    public static final String KEY_DEV_CUR_IDX = "key.dev.cur.idx";
    /** 设备列表 */
    public static final String KEY_DEV_LIST = "key.dev.list";

}
