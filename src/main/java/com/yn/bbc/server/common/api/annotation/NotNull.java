/*
 * A marker annotation with no members, kept at runtime so reflection can read it.
 */
package com.yn.bbc.server.common.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NotNull {
}
