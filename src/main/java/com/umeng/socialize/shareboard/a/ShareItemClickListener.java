/*
 * Handles a tap on one share board item. It first dismisses the owner's dialog. It then checks
 * network availability and either shows a "network unavailable" toast or passes the owner, the
 * platform and its media type to a static method of the owner's class. SMS is exempt from the
 * network check.
 */
package com.umeng.socialize.shareboard.a;

import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;

/**
 * 友盟分享板块点击事件监听
 */
class ShareItemClickListener implements View.OnClickListener {

  final SnsPlatform platform;
  final a owner;

  ShareItemClickListener(a owner, SnsPlatform platform) {
    this.owner = owner;
    this.platform = platform;
  }

  @Override
  public void onClick(View view) {
    owner.c.dismiss();
    SHARE_MEDIA mPlatform = platform.mPlatform;
    // SMS is the only platform that goes ahead without a network connection.
    if (!DeviceConfig.isNetworkAvailable(owner.b) && mPlatform != SHARE_MEDIA.SMS) {
      Toast.makeText(owner.b, "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT).show();
    } else {
      a.access$6300(owner, platform, mPlatform);
    }
  }
}
