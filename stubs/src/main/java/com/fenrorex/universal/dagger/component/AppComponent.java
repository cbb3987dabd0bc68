package com.fenrorex.universal.dagger.component;

import android.app.Application;

/** Stand-in for the maker's application-wide Dagger component, created by BaseApplication. */
public interface AppComponent {
    Application application();
}
