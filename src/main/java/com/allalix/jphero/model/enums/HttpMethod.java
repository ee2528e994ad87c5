package com.allalix.jphero.model.enums;

/**
 * HTTP methods of the app's endpoints; getMethod is the upper-case name that the request code and
 * the OSS signature use.
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE;

    /**
     * name() returns the constant as written, e.g. "POST", so renaming a constant changes the
     * method string.
     */
    public String getMethod() {
        return name();
    }
}
