// Stand-in for Umeng's ShareAction: the platform targets can't be reached here, so open() shows a board of
// the platforms and hands the chosen platform's content to Android's share chooser, then tells the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareContent[] mContentList = new ShareContent[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    /** One content per platform of the display list, in the same order. */
    public ShareAction setContentList(ShareContent... list) {
        mContentList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** Shows the share board; leaving it without a choice shares nothing. */
    public void open() {
        String[] labels = new String[mDisplayList.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = mDisplayList[i].getLabel();
        }
        new AlertDialog.Builder(mActivity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(mDisplayList[which], which < mContentList.length ? mContentList[which] : null);
                    }
                })
                .show();
    }

    /** Stores the image in the media store off the main thread, then starts the chooser. */
    private void share(final SHARE_MEDIA platform, final ShareContent content) {
        if (Config.dialog != null) {
            Config.dialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String imageUrl = null;
                if (content != null && content.mMedia != null && content.mMedia.getBitmap() != null) {
                    imageUrl = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                            content.mMedia.getBitmap(), content.mTitle, content.mText);
                }
                final String url = imageUrl;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Config.dialog != null) {
                            Config.dialog.dismiss();
                        }
                        startChooser(platform, content, url);
                    }
                });
            }
        }).start();
    }

    private void startChooser(SHARE_MEDIA platform, ShareContent content, String imageUrl) {
        if (content != null && content.mMedia != null && imageUrl == null) {
            report(platform, new IllegalStateException("the image could not be stored for sharing"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        if (content != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, content.mTitle);
            send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(content.mText) ? content.mTitle : content.mText);
        }
        if (imageUrl != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        try {
            mActivity.startActivity(Intent.createChooser(send, platform.getLabel()));
            // Reports success as soon as the chooser opens, before anything has been shared. The
            // Umeng SDK calls onResult only after the platform reports the share as done. This
            // stub never calls onCancel.
            report(platform, null);
        } catch (ActivityNotFoundException e) {
            report(platform, e);
        }
    }

    private void report(SHARE_MEDIA platform, Throwable error) {
        if (mListener == null) {
            return;
        }
        if (error == null) {
            mListener.onResult(platform);
        } else {
            mListener.onError(platform, error);
        }
    }
}
