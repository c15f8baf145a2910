/*
 * Binds the envelope's data to one UASDeviceInvoice record.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASDeviceInvoice;

public class UASRespDeviceInvoice extends UASRespBase<UASDeviceInvoice> {
}
