/*
 * An IOException subtype that carries a message string, with each concrete subclass supplying the
 * matching error code through getCode.
 */
package com.galdarix.uhomex.openapi;

import java.io.IOException;

public abstract class ApiException extends IOException {
    public final String msg;

    public ApiException(final String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    abstract public String getCode();
}
