package com.fenrorex.universal.mvp;

/** Stand-in for the maker's MVP model interface: released when its presenter is destroyed. */
public interface IModel {
    void onDestroy();
}
