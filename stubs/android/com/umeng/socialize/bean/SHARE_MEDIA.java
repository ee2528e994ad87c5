/*
 * Stand-in for the Umeng share SDK, which no registry serves: the platforms the app uses.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
