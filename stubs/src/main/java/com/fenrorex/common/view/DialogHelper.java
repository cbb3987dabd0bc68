package com.fenrorex.common.view;

import android.content.Context;

import com.fenrorex.common.R;

/**
 * Stand-in for the maker's common library DialogHelper: builds the CenterDialogs its callers use.
 */
public class DialogHelper {

    private Context mContext;

    public DialogHelper(Context context) {
        this.mContext = context;
    }

    /**
     * The content with cancel (tv_cancel) and confirm (tv_delete_ok).
     */
    public CenterDialog createConvExitDialog(CenterDialog.onCenterItemClickListener listener, String content) {
        CenterDialog dialog = new CenterDialog(mContext, R.layout.dialog_center_conv_exit,
                new int[]{R.id.tv_delete_ok, R.id.tv_cancel});
        dialog.setText(R.id.tv_center_dialog_content, content);
        dialog.setOnCenterItemClickListener(listener);
        return dialog;
    }

    /**
     * The content with one button (tv_center_dialog_sure) showing buttonText.
     */
    public CenterDialog createCapDialog(CenterDialog.onCenterItemClickListener listener, String content, String buttonText) {
        CenterDialog dialog = new CenterDialog(mContext, R.layout.dialog_center_cap,
                new int[]{R.id.tv_center_dialog_sure});
        dialog.setText(R.id.tv_center_dialog_content, content);
        dialog.setText(R.id.tv_center_dialog_sure, buttonText);
        dialog.setOnCenterItemClickListener(listener);
        return dialog;
    }

    /**
     * Told when the user confirms a dialog.
     */
    public interface ICallback {
        void onConfirm();
    }
}
