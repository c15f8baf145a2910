/*
 * Builds a device model from a type id, its hex form and a platform.
 */
package com.galdarix.uhomex.usdk.model;

public interface IDeviceModelFactory {
    uDeviceModel createDeviceModel(String typeId, String typeIdHex, String platform);
}
