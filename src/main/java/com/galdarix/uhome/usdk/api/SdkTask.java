/*
 * Runnable that passes its fixed sdk and tag to b.access$6600 when run.
 */
package com.galdarix.uhome.usdk.api;

class SdkTask implements Runnable {

    SdkTask(b sdk, String tag){
        this.sdk = sdk;
        this.tag = tag;
    }

    final b sdk;

    final String tag;

    @Override
    public void run() {
        b.access$6600(this.sdk, this.tag);
    }
}
