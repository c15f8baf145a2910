// Stand-in for Umeng share's content: title, text and image of one share.
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {

    public String mTitle;
    public String mText;
    public UMImage mMedia;
}
