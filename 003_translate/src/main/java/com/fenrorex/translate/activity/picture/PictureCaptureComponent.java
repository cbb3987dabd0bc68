/*
 * Activity-scoped Dagger component that combines PictureCaptureModule with AppComponent's bindings
 * to inject PictureCaptureActivityPhoto.
 */
package com.fenrorex.translate.activity.picture;

import com.fenrorex.universal.dagger.component.AppComponent;
import com.fenrorex.universal.dagger.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = PictureCaptureModule.class, dependencies = AppComponent.class)
public interface PictureCaptureComponent {
	void inject(PictureCaptureActivityPhoto activity);
}
