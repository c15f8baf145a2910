/*
 * Lets a page ask its host to switch to another binding page.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.bind;

public interface TabListener {
    void jumpTab(BindDeviceActivity.PageFlag flag);
}
