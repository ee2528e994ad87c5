package com.allalix.jphero.manager;

/**
 * Base of every response event: the reply code, a success flag and the exception that ended the
 * request, if any.
 */
public class ResponseServerErrorEvent {

    /**
     * The fields are package-private, so the manager package fills them directly. Until set, code
     * is 0, success is false and e is null.
     */
    int code;
    boolean success;
    Exception e;

    public ResponseServerErrorEvent() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Exception getE() {
        return e;
    }

    public void setE(Exception e) {
        this.e = e;
    }
}
