/*
 * Mutable bean holding the reply envelope's three fields. data's type varies per endpoint through
 * T. A field that is never set keeps its Java default, 0 for code and null for the others.
 */
package com.allalix.jphero.net.http;

/**
 * The server's reply: {"code":int,"message":String,"data":...}; code 1 means success.
 */
public class DataResponseEntity<T> {

    int code;
    String message;
    T data;

    public DataResponseEntity() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
