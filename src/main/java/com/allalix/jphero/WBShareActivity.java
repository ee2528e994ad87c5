/*
 * Reuses Umeng's Weibo share callback activity unchanged under this app's package.
 */
package com.allalix.jphero;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
