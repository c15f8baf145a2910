/*
 * API error that carries an int code; getCode returns it as a decimal string, so code 1001 gives
 * "1001". The message may be null.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.djlink;

import com.galdarix.uhome.gaswaterheater.repo.retrofit.ApiException;

public class DjLinkApiException extends ApiException {

    public final int code;

    public DjLinkApiException(int code) {
        super((String) null);
        this.code = code;
    }

    public DjLinkApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    @Override
    public String getCode() {
        return "" + code;
    }
}
