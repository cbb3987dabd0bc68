package com.fenrorex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Stand-in for the maker's common library CenterDialog: a dialog in the middle of the screen
 * whose listed views report their clicks to its onCenterItemClickListener.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    private onCenterItemClickListener mListener;

    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCenterItemClickListener(onCenterItemClickListener listener) {
        this.mListener = listener;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void onClick(View view) {
        if (null != mListener) {
            mListener.OnCenterItemClick(this, view);
        }
    }

    public interface onCenterItemClickListener {
        void OnCenterItemClick(CenterDialog centerDialog, View view);
    }
}
