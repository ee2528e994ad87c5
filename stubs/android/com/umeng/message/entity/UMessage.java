/*
 * Stand-in for the Umeng push SDK, which no registry serves: a push message. The stand-in never
 * receives messages, so none is ever made.
 */
package com.umeng.message.entity;

public class UMessage {
    /**
     * Payload of a custom message or custom notification action.
     */
    public String custom;
}
