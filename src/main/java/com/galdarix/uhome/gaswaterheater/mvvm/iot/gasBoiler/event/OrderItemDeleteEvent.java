/*
 * An empty class with no fields, so its instances carry only their type.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event;

public class OrderItemDeleteEvent {
}
