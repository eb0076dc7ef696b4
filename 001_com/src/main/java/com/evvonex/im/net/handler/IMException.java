/*
 * A checked exception that carries a numeric result code alongside the usual message and cause;
 * every constructor stores the code in the public field.
 */
package com.evvonex.im.net.handler;

public class IMException extends Exception {
    private static final long serialVersionUID = 1L;
    public int code;

    public IMException(String detailMessage, int code) {
        super(detailMessage);
        this.code = code;
    }

    public IMException(String detailMessage, Throwable throwable, int code) {
        super(detailMessage, throwable);
        this.code = code;
    }

    public IMException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

}
