/*
 * Binds data to UASDeviceInvoice, which is also the payload type of UASRespDeviceInvoice.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceInvoice;

public class UASRespInvoice extends UASRespBase<UASDeviceInvoice> {
}
