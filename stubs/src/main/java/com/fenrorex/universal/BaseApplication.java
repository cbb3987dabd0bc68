package com.fenrorex.universal;

import android.app.Application;

import com.fenrorex.universal.dagger.component.AppComponent;

/** Stand-in for the maker's Application (named in the manifest): creates the AppComponent. */
public class BaseApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = new AppComponent() {
            @Override
            public Application application() {
                return BaseApplication.this;
            }
        };
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
