/*
 * Wraps one Dialog built from the loading layout. builder must run before any other method,
 * because the others all use the dialog or text view it creates.
 */
package com.TorriNia.game.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.xiaowanzi.bqdz.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTextView;

    public LoadingDialog(Context context) {
        mContext = context;
    }

    /**
     * Each call replaces the dialog and text view and returns this for chaining.
     */
    public LoadingDialog builder() {
        mDialog = new Dialog(mContext);
        mDialog.setContentView(R.layout.dialog_loading);
        mTextView = mDialog.findViewById(R.id.loading_text);
        return this;
    }

    public void setDialogText(String text) {
        mTextView.setText(text);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void closeDialog() {
        mDialog.dismiss();
    }
}
