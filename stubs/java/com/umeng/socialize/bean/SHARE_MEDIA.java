// Stand-in for Umeng share's platform list: the platforms the app offers, with the name the share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    SINA("新浪微博"),
    QQ("QQ");

    private final String mLabel;

    SHARE_MEDIA(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
