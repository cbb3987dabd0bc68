/*
 * Builds a centered dialog that shows a message with either a confirm and cancel pair or a single
 * confirm button. The constructor sets the layout, centers the window, blocks outside-tap
 * dismissal and then looks up the views. Each setter returns the dialog so that calls can be
 * chained. The click setters attach listeners that dismiss the dialog first and then run an
 * optional callback.
 */
package com.fenrorex.translate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrorex.translate.R;

/**
 * Description:通用dialog。<br>
 */
public class CommonDialog extends Dialog {
    private TextView       mTvContent;
    private TextView       mConfirm;
    private TextView       mCancel;
    private TextView       mSingleConfirm;
    private LinearLayout   mSure_and_cancel_view;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_common_layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        // Must run after setContentView, because until then findViewById finds none of these
        // views.
        initView();
    }

    private void initView() {
        mTvContent = (TextView) findViewById(R.id.tv_csv_file_generate_tips);
        mConfirm = (TextView) findViewById(R.id.tv_csv_file_generate_sure);
        mCancel = (TextView) findViewById(R.id.tv_csv_file_generate_cancel);
        mSingleConfirm = (TextView) findViewById(R.id.tv_csv_file_generate_single_sure);
        mSure_and_cancel_view = (LinearLayout) findViewById(R.id.ll_sure_and_cancel_view);
    }

    public CommonDialog setContent(String str) {
        mTvContent.setText(str);
        return this;
    }

    /**
     * Sets only the label in the confirm and cancel pair, so the single confirm button keeps its
     * layout text; confirmText sets both.
     */
    public CommonDialog setConfirmText(String  str) {
        mConfirm.setText(str);
        return this;
    }

    /**设置是否显示取消
     */
    public CommonDialog isCancelVisible(boolean visiable) {
        // Exactly one confirm control shows: true shows the pair and hides the single button, and
        // false does the reverse.
        mSure_and_cancel_view.setVisibility(visiable ? View.VISIBLE : View.GONE);
        mSingleConfirm.setVisibility(visiable ? View.GONE : View.VISIBLE);
        return this;
    }

    /**设置单/双确定键的文字
     */
    public CommonDialog confirmText(String confirmText) {
        mConfirm.setText(confirmText);
        mSingleConfirm.setText(confirmText);
        return this;
    }

    /**
     * Both confirm buttons share the callback, so it runs whichever row is visible; with a null
     * callback a click only dismisses.
     */
    public CommonDialog setConfirmClick(final OnConfirmClick onConfirmClick) {
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.this.dismiss();
                if (onConfirmClick != null) {
                    onConfirmClick.onConfirmClick();
                }
            }
        });
        mSingleConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.this.dismiss();
                if (onConfirmClick != null) {
                    onConfirmClick.onConfirmClick();
                }
            }
        });
        return this;
    }

    public CommonDialog setCancelClick(final OnCancelClick onCancelClick) {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the dialog closes even if the callback
                // throws.
                CommonDialog.this.dismiss();
                if (onCancelClick != null) {
                    onCancelClick.onCancelClick();
                }
            }
        });
        return this;
    }

    public interface OnConfirmClick {
        void onConfirmClick();
    }

    public interface OnCancelClick {
        void onCancelClick();
    }
}
