// Stands in for androidx.hilt:hilt-work's HiltWorker (the library is not served here).
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a worker whose constructor is @AssistedInject, built by {@link HiltWorkerFactory}. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {}
