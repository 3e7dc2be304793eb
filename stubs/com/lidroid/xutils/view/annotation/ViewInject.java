// Stand-in for xUtils' @ViewInject (com.lidroid.xutils.view.annotation), not served by any registry.
// Marks a field to be set by ViewUtils.inject with the view of the given id.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {

    int value();
}
