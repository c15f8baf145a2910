package com.galdarix.uhome.gaswaterheater.mvvm.bind.barcode;

/**
 * Declares no fields or methods, so it carries no behaviour.
 */
public class BarcodeHelper {
}
