// Stand-in for ProGuard's annotations (proguard-annotations is not served): the two that
// app/checkout2 names; they mark nothing for this build.
package proguard.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose members a shrinker keeps; no effect here. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface KeepClassMembers {
}
