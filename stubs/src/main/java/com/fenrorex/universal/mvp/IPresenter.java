package com.fenrorex.universal.mvp;

/** Stand-in for the maker's MVP presenter interface: the lifecycle calls the base activities and fragments forward. */
public interface IPresenter {
    void onResume();

    void onDestroy();
}
