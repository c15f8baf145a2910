package com.galdarix.net.http;

import java.io.IOException;

/**
 * Thrown when a Base64 error occurs
 */
public class Base64DataException extends IOException {
    /**
     * Create a new Base64DataException with the given message.
     * 
     * @param detailMessage the detailed message for the Exception.
     */
    public Base64DataException(String detailMessage) {
        super(detailMessage);
    }
}
