package com.fenrorex.universal.mvp;

import android.content.Intent;

/** Stand-in for the maker's MVP view interface: what every presenter may ask of its screen. */
public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void launchActivity(Intent intent);

    void killMyself();
}
