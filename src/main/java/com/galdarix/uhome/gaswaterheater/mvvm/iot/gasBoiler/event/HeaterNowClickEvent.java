/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event;

public class HeaterNowClickEvent {
}
