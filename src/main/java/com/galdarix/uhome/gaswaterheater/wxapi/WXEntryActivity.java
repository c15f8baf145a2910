/*
 * Activity with no body of its own; it inherits everything from WXCallbackActivity.
 */
package com.galdarix.uhome.gaswaterheater.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
