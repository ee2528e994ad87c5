/*
 * Stand-in for the Umeng push SDK, which no registry serves: callback of PushAgent.enable.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
