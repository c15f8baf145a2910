/*
 * Receives connection callbacks and routes them. A received packet is turned into an event by
 * sdk.c_3.a and then dispatched to the matching sdk.a.notify method, chosen by the code that
 * event.a() returns. Code 39 first goes through a device-list comparison. The String callback
 * handles a connection error: it sets every device to STATUS_UNAVAILABLE, sends the device list as
 * a code-39 event and calls sdk.k(). When sdk.g.get() is true, it then builds a new packet and
 * waits for the reply.
 */
package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;

import java.util.ArrayList;

class ConnectionListener implements com.galdarix.uhome.a.a.a.a {

    ConnectionListener(b sdk) {
        this.sdk = sdk;
    }

    final b sdk;

    /**
     * A null packet is logged and dropped, and a null event or a code not listed below is ignored.
     */
    @Override
    public void a(com.galdarix.uhome.a.a.b.a packet) {
        com.galdarix.uhome.usdk.e.c.d("BizReceiveEvent onReceive packet!");
        if (packet == null) {
            com.galdarix.uhome.usdk.e.c.c("BizReceiveEvent onReceive packet is null");
            return;
        }

        com.galdarix.uhome.usdk.a.a event = this.sdk.c_3.a(packet);
        if (event != null) {
            com.galdarix.uhome.usdk.e.c.b("receive push event,type is " + event.a());
            switch (event.a()) {
            case 39:
                notifyDeviceListChanged(event);
                break;

            case 40:
            case 51:
            case 52:
                sdk.a.notifyDeviceMessage(event);
                break;

            case 49:
                b.access$6500(sdk, event);
                break;

            case 50:
                sdk.a.notifyBusissnessMessage(event);
                break;

            case 53:
                sdk.a.notifySessionException(event);
                break;

            case 66:
                sdk.a.notifyDeviceBindMessage(event);
                break;
            case 68:
                sdk.a.notifyDeviceUnBindMessage(event);
                break;

            case 73:
                sdk.a.notifySubDeviceMessage(event);
                break;
                
            case 85:
                sdk.a.notifyInsideException(event);
                break;

            default:
                break;
            }

        }
    }

    /**
     * The event source is cast unchecked to a device list, and a null source does nothing.
     * devListChanged starts empty and is passed to compareDevList. Only when that call returns
     * true is a new code-39 event built from devListChanged, rather than the incoming list, and
     * then sent.
     */
    private void notifyDeviceListChanged(com.galdarix.uhome.usdk.a.a event) {
        @SuppressWarnings("unchecked")
        ArrayList<uSDKDevice> devListNew = (ArrayList<uSDKDevice>) event.getSource();

        if (devListNew != null) {

            ArrayList<uSDKDevice> devListChanged = new ArrayList<uSDKDevice>();

            boolean changed = uSDKDeviceManager.getSingleInstance().compareDevList(devListNew, devListChanged);
            com.galdarix.uhome.usdk.e.c.d("compareDevList result:" + changed + ", the changeList size:" + devListChanged.size());
            if (changed) {
                com.galdarix.uhome.usdk.a.a eventNew = new com.galdarix.uhome.usdk.a.a(devListChanged);
                eventNew.b(39);
                sdk.a.notifyDeviceListChanged(eventNew);
            }

        }
    }

    @Override
    public void a(com.galdarix.uhome.a.a.b.d nntpubpacket) {
        // ignore
    }

    @Override
    public void b(com.galdarix.uhome.a.a.b.d readneypacket) {
        // ignore
    }

    @Override
    public void a(String reason) {
        com.galdarix.uhome.usdk.e.c.c("the server connect is error :" + reason);
        // setDeviceAllStatus runs before the event is built, so the code-39 event is built after
        // the status change and carries the full device list.
        uSDKDeviceManager.getSingleInstance().setDeviceAllStatus(uSDKDeviceStatusConst.STATUS_UNAVAILABLE);
        com.galdarix.uhome.usdk.a.a event = new com.galdarix.uhome.usdk.a.a(uSDKDeviceManager.getSingleInstance().getDeviceList());
        event.b(39);
        sdk.a.notifyDeviceListChanged(event);
        
        sdk.k();

        if (sdk.g.get()) {
            com.galdarix.uhome.usdk.e.c.b("reconnection server begin!");
            // A null sdk.e, a null packet from sdk.a or a null reply each end the attempt with
            // sdk.q(). In the null-reply case, lPacket.d() is first passed to sdk.a.
            if (sdk.e == null) {
                com.galdarix.uhome.usdk.e.c.c("restart sdk fail,because context is null!");
                sdk.q();
                return;
            }

            StringBuffer server = new StringBuffer();
            StringBuffer port = new StringBuffer();
            com.galdarix.uhome.a.a.b.c lPacket = sdk.a(sdk.e, server.toString(), port.toString());
            if (lPacket == null) {
                com.galdarix.uhome.usdk.e.c.c("reconnect sdk fail,because build packet error.");
                sdk.q();
                return;
            }

            // wait needs the packet's monitor, hence the synchronized block. The thread blocks for
            // at most 5000 ms, until it is notified or times out. A caught exception is only
            // printed, and the reply is read either way.
            synchronized (lPacket) {
                try {
                    lPacket.wait(5000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            com.galdarix.uhome.usdk.a.a levent = lPacket.a();
            if (levent == null) {
                com.galdarix.uhome.usdk.e.c.c("reconnect sdk fail,because server not answer!");
                sdk.a(lPacket.d());
                sdk.q();
                return;
            }

            uSDKErrorConst lErrorResult = (uSDKErrorConst) levent.getSource();
            // On RET_USDK_OK, sdk.j() and sdk.r() run before the subscriptions are sent again. On
            // ERR_VERIFY_CERT_EXPIRATION, sdk.c(sdk.e) runs, and sdk.c is called a second time
            // only if sdk.d returns a non-empty tag. Any other result ends the attempt without
            // further action.
            if (uSDKErrorConst.RET_USDK_OK == lErrorResult) {
                com.galdarix.uhome.usdk.e.c.b("reconnect sdk sucess!");
                sdk.j();
                sdk.r();
                // resubscribe notifications from the subscribe cache
                sdk.a(uSDKNotificationCenter.defaultCenter().getSubscribeCache());
                
            }else if(lErrorResult == uSDKErrorConst.ERR_VERIFY_CERT_EXPIRATION){

                com.galdarix.uhome.usdk.e.c.d("reconnect find local cert file is expired,so try to download cert file");
                sdk.c(sdk.e);
                String tag = sdk.d(sdk.e);
                if(!TextUtils.isEmpty(tag)){
                    sdk.c(sdk.e,tag,com.galdarix.uhome.usdk.e.f.g());
                }
                else {
                    com.galdarix.uhome.usdk.e.c.c("reconnect find retry download cert file fail.");
                }
                
              
            }
        } else {
            com.galdarix.uhome.usdk.e.c.c("the sdk is not start,so not reconnection!");
        }
    }
}
