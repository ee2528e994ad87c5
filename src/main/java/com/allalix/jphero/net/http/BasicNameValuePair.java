/*
 * Holds an immutable name and value for AppHttpClient; its form encoder turns a null value into an
 * empty one.
 */
package com.allalix.jphero.net.http;

/**
 * One request parameter; the value may be null.
 */
public class BasicNameValuePair {

    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Unencoded, and a null value prints as the text null.
        return name + "=" + value;
    }
}
