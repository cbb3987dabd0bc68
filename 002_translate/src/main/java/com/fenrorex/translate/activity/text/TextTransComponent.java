/*
 * Activity-scoped Dagger component built from TextTransModule and AppComponent that injects both
 * text translation activities and the text model.
 */
package com.fenrorex.translate.activity.text;

import com.fenrorex.universal.dagger.component.AppComponent;
import com.fenrorex.universal.dagger.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = TextTransModule.class,dependencies = AppComponent.class)
public interface TextTransComponent {
    void inject(TextTransActivity activity);
    void inject(TextTransActivityPhoto activity);
    void inject(TextTransModel model);
}
