/*
 * Binds the envelope's data to one UASProduct from the barcode check.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.resp;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto.UASProduct;

public class UASRespProduct extends UASRespBase<UASProduct> {
}
