/*
 * A method annotation kept at runtime that marks event subscribers and records their sticky flag,
 * priority and EventBus thread mode.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a method as an event subscriber.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    boolean sticky() default false;

    int priority() default 0;

    /**
     * POSTING is the EventBus mode that delivers the event on the thread that posted it.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;
}
