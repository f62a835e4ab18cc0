package com.fendatix.p2p.aspect.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler whose repeated taps on the listed views are filtered; read at run time
 * from the handler method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NoFastClick {
    /**
     * ids of the views whose fast repeated clicks are ignored
     */
    int[] ids();
}
