/*
 * Declares the activity-scoped graph, fed by TextTransModule and AppComponent, whose generated
 * implementation fills the activity's presenter; injecting the model sets nothing.
 */
package com.fenrorex.translate.activity.text;

import com.fenrorex.universal.dagger.component.AppComponent;
import com.fenrorex.universal.dagger.scope.ActivityScope;

import dagger.Component;

/**
 * @des 通过 Component 构建P对象，将 P 对象注入到 A 中
 */

@ActivityScope
@Component(dependencies = AppComponent.class, modules = TextTransModule.class)
public interface TextTransComponent {
    void inject(TextTransActivityPhoto activity);
    void inject(TextTransModel model);
}
