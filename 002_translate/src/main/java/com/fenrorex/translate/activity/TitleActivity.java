/*
 * Supplies a base screen that tints the status bar, lets subclasses show, hide, label and wire the
 * views of a shared title bar, and sends hardware key events through a side-key handler before
 * normal dispatch. Each title-bar helper looks its view up by id and does nothing when the current
 * layout lacks that id, so a layout without some title-bar view still works. onCreate creates the
 * key handler after the base class setup, and dispatchKeyEvent relies on it being there.
 */
package com.fenrorex.translate.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorex.common.R;
import com.fenrorex.common.utils.LongKeyHandler;
import com.fenrorex.common.utils.StatusBarCompat;
import com.fenrorex.universal.activity.BaseActivity;
import com.fenrorex.universal.mvp.IPresenter;

/**
 * 带标题栏并支持侧键的Activity
 *
 */
public abstract class TitleActivity<P extends IPresenter> extends BaseActivity<P> {
    /**
     * 侧键事件处理对象
     */
    private LongKeyHandler keyHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏颜色
        setStatusbarColor(R.color.activity_title_bg_color);

        //初始化sidekey跳转事件处理对象
        keyHandler = new LongKeyHandler(this) {
            @Override
            public void onIntercomLongPressed() {
                // Long presses of the two side keys are forwarded to the handler's own jump
                // helpers, reached through the field that this anonymous subclass is assigned to.
                keyHandler.jumpToIntercom();
            }

            @Override
            public void onDialogueLongPressed() {
                keyHandler.jumpToDialogue();
            }
        };
    }

    /**
     * colorId is a color resource id resolved through getResources().getColor, not an ARGB value.
     * A layout without title_layout is skipped silently.
     */
    public void setTitlebarBg(int colorId) {
        View v = findViewById(R.id.title_layout);
        if (null != v) {
            v.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * colorId is also a color resource id, resolved here before StatusBarCompat receives the
     * color. onCreate applies the default title color through this method, and a later call
     * replaces it.
     */
    public void setStatusbarColor(int colorId) {
        StatusBarCompat.compat(this, getResources().getColor(colorId));
    }

    public void leftImageVisiable(boolean visiable) {
        setViewVisiable(R.id.title_left_image, visiable);
    }

    public void rightImageVisiable(boolean visiable) {
        setViewVisiable(R.id.title_right_image, visiable);
    }

    public void leftTextVisiable(boolean visiable) {
        setViewVisiable(R.id.title_left_text, visiable);
    }

    public void rightTextVisiable(boolean visiable) {
        setViewVisiable(R.id.title_right_text, visiable);
    }

    public void titleTextVisiable(boolean visiable) {
        setViewVisiable(R.id.title_text, visiable);
    }

    /**
     * Hidden views use GONE rather than INVISIBLE, so they also give up their layout space. Ids
     * missing from the layout are ignored.
     */
    public void setViewVisiable(int viewId, boolean visiable) {
        View v = findViewById(viewId);
        if (null != v) {
            v.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Visibility, listener and image are set together, so any image setter shows the view again
     * even if a visibility helper hid it earlier.
     */
    private void setImageView(int viewId, int imageResid, View.OnClickListener onClickListener) {
        ImageView v = (ImageView) findViewById(viewId);
        if (null != v) {
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(onClickListener);
            v.setImageResource(imageResid);
        }
    }

    public void setLeftImage(int imageResId, View.OnClickListener onClickListener) {
        setImageView(R.id.title_left_image, imageResId, onClickListener);
    }

    /**
     * The default listener calls finish(), so the image works as a back button; setLeftIamgeBack
     * uses this path with the standard back icon.
     */
    public void setLeftImage(int imageResid) {
        setLeftImage(imageResid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setLeftIamgeBack() {
        setLeftImage(R.drawable.activity_title_back_icon);
    }

    public void setRightImage(int imageResId, View.OnClickListener onClickListener) {
        setImageView(R.id.title_right_image, imageResId, onClickListener);
    }

    /**
     * Like the left-image overload, the default click here also finishes the activity.
     */
    public void setRightImage(int imageResid) {
        setRightImage(imageResid, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Setting text always makes the view VISIBLE, which undoes an earlier hide through the
     * visibility helpers.
     */
    public void setViewText(int viewId, String text) {
        TextView v = (TextView) findViewById(viewId);
        if (null != v) {
            v.setVisibility(View.VISIBLE);
            v.setText(text);
        }
    }

    public void setTitleText(String text) {
        setViewText(R.id.title_text, text);
    }

    /**
     * The resource-id overloads resolve the string with getString and then follow the same path as
     * the String versions.
     */
    public void setTitleText(int textResid) {
        setTitleText(getString(textResid));
    }

    public void setLeftText(String text) {
        setViewText(R.id.title_left_text, text);
    }

    public void setLeftText(int textResid) {
        setLeftText(getString(textResid));
    }

    public void setRightText(String text) {
        setViewText(R.id.title_right_text, text);
    }

    public void setRightText(int textResid) {
        setRightText(getString(textResid));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //处理侧键事件跳转
        boolean handled = keyHandler.handler(event);
        // The side-key handler sees each key event first. When it reports the event as handled,
        // the normal activity dispatch is skipped; otherwise the event continues as usual. This
        // needs keyHandler to have been assigned in onCreate.
        return handled || super.dispatchKeyEvent(event);
    }
}
