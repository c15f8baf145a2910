package com.galdarix.uhome.gaswaterheater;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * weibo 分享activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
