/*
 * Shows a confirm dialog with title, content text and positive and negative buttons, configured
 * through the nested Builder. Builder setters only record choices; build() passes the Builder to
 * the constructor, which applies them to the views made in initView and then keeps the new dialog
 * in the Builder. Each button handler runs its optional listener first and then dismisses that
 * stored dialog.
 */
package com.galdarix.uhome.gasboiler.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;

public class ChooseDialog extends BaseDialog {

    private TextView mTitleView;
    private TextView mPositiveView;
    private TextView mNegativeView;
    private TextView mContentView;
    private View mView;

    public ChooseDialog(Builder builder) {
        // The view fields are set only in initView, so the calls below depend on the BaseDialog
        // constructor having called initView; a null or empty title keeps the layout's own text.
        super(builder.mContext);
        if (!TextUtils.isEmpty(builder.mTitle)) {
            mTitleView.setText(builder.mTitle);
        }
        // The flag only decides whether a click listener is attached; this code never changes the
        // button's visibility.
        if (builder.isPositiveVisible) {
            mPositiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mActionListener != null) {
                        builder.mActionListener.onClick();
                    }
                    // mDialog is assigned in build() right after this constructor returns, so it
                    // is set before any click can arrive.
                    builder.mDialog.dismiss();
                }
            });
        }
        if (builder.isNegativeVisible) {
            mNegativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mCancelListener != null) {
                        builder.mCancelListener.onClick();
                    }
                    builder.mDialog.dismiss();
                }
            });
        }
        // With no content the view is set to GONE, so it takes no space instead of showing a blank
        // line.
        if (!TextUtils.isEmpty(builder.mContentText)) {
            mContentView.setText(builder.mContentText);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        if (builder.isBold) {
            mContentView.getPaint().setFakeBoldText(true);
        }
        // 0 keeps the layout's size; any other value goes to TextView.setTextSize, which reads it
        // as sp.
        if (builder.mContentTextSize != 0) {
            mContentView.setTextSize(builder.mContentTextSize);
        }
    }

    @Override
    protected View initView() {
        mView = mInflater.inflate(R.layout.dialog_choose, null);
        mTitleView = (TextView) mView.findViewById(R.id.tv_dialog_title);
        mPositiveView = (TextView) mView.findViewById(R.id.iv_dialog_action);
        mNegativeView = (TextView) mView.findViewById(R.id.iv_dialog_cancel);
        mContentView = (TextView) mView.findViewById(R.id.tv_dialog_content);
        return mView;
    }

    public static class Builder {

        /**
         * Needed both by the dialog's constructor and to resolve string resource ids.
         */
        private final Context mContext;

        private CharSequence mTitle;
        private BaseDialog.BaseDialogClickListener.OnActionListener mActionListener;
        private BaseDialog.BaseDialogClickListener.OnCancelListener mCancelListener;
        private ChooseDialog mDialog;
        private CharSequence mContentText;
        private int mContentTextSize;

        /**
         * Made true only by setNegativeBtn or setPositiveBtn, even when the listener passed is
         * null; a null listener gives a button that just dismisses.
         */
        private boolean isNegativeVisible = false;
        private boolean isPositiveVisible = false;
        private boolean isBold = false;

        public Builder(Context context) {
            mContext = context;
        }

        private String getString(int id) {
            String string = mContext.getResources().getString(id);
            return string;
        }

        /**
         * 设置标题
         *
         * @param text
         * @return
         */
        public Builder setTitle(CharSequence text) {
            mTitle = text;
            return this;
        }

        /**
         * 设置内容的文字
         *
         * @param text
         * @return
         */
        public Builder setContent(CharSequence text) {
            mContentText = text;
            return this;
        }


        /**
         * 点击取消按钮回调
         *
         * @param listener
         * @return
         */
        public Builder setNegativeBtn(BaseDialog.BaseDialogClickListener.OnCancelListener listener) {
            mCancelListener = listener;
            isNegativeVisible = true;
            return this;
        }

        /**
         * 点击确定按钮回调
         *
         * @param listener
         * @return
         */
        public Builder setPositiveBtn(BaseDialog.BaseDialogClickListener.OnActionListener listener) {
            mActionListener = listener;
            isPositiveVisible = true;
            return this;
        }
        /**
         * 设置标题
         *
         * @param id
         * @return
         */
        public Builder setTitle(int id) {
            // The resource id is resolved right away against the Builder's context.
            mTitle = getString(id);
            return this;
        }

        /**
         * 设置内容的文字
         *
         * @param id
         * @return
         */
        public Builder setContent(int id) {
            mContentText = getString(id);
            return this;
        }

        public Builder isBold(boolean isBold) {
            this.isBold = isBold;
            return this;
        }

        /**
         * 设置内容区域文字的大小
         * @param contentTextSize
         * @return
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.mContentTextSize = contentTextSize;
            return this;
        }


        /**
         * Each call makes a new dialog and replaces mDialog, which the button handlers dismiss.
         */
        public BaseDialog build() {
            mDialog = new ChooseDialog(this);
            return mDialog;
        }
    }
}
