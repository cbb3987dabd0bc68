package com.fenrorex.moui.common.mvp;

import android.content.Intent;

/** Stand-in for the maker's moui library: what every MVP screen offers its presenter. */
public interface IView {
    void showMessage(String message);

    void launchActivityForResult(Intent intent, int requestCode);
}
