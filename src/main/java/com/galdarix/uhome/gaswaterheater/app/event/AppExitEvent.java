/*
 * Event type with no fields; its class alone carries the meaning.
 */
package com.galdarix.uhome.gaswaterheater.app.event;

public class AppExitEvent {

    public AppExitEvent() {
    }
}
