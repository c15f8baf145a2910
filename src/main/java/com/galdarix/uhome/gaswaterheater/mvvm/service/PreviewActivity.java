/*
 * Shows a full-screen preview of an image whose path arrives in the PATH intent extra, with back,
 * delete and re-upload actions that reuse photo handling inherited from TakePhotoActivity.
 * initView runs the parent's setup first and then loads the path into the inherited mImgInvoice
 * view.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.service;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.mvvm.service.takephoto.TakePhotoActivity;

public class PreviewActivity extends TakePhotoActivity implements View.OnClickListener {
    private String mPath;
    private ImageView mImgBack;
    private ImageView mImgDelete;
    private TextView mTextReupload;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_preview);
    }

    @Override
    protected void initView() {
        super.initView();
        mPath = getIntent().getStringExtra("PATH");
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgDelete = (ImageView) findViewById(R.id.img_delete);
        mTextReupload = (TextView) findViewById(R.id.text_reupload);
        mImgBack.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);
        mTextReupload.setOnClickListener(this);
        // A non-empty path is parsed as a Uri and displayed; otherwise the image view keeps what
        // the layout gives it.
        if (!mPath.equals("")) {
            Uri uri = Uri.parse(mPath);
            mImgInvoice.setImageURI(uri);
        }
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_reupload:
                super.doUpload(false, true);
                break;
            case R.id.img_delete:
                super.removeImg(this);
                break;
        }
    }
}
