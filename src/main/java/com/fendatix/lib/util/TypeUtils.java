/*
 * Creates an instance of one type argument of the object's direct generic superclass through its
 * no-argument constructor. For class A extends Base<Foo, Bar>, index 1 yields new Bar(). A
 * non-parameterized superclass or a failed construction gives null.
 */
package com.fendatix.lib.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类型工具
 * TypeUtils
 */

public class TypeUtils {

    public static <T> T getGenericInstance(Object obj, int index) {
        // 通过反射获取范型对象
        Type type = obj.getClass().getGenericSuperclass();
        if (type != null && type instanceof ParameterizedType) {
            Class<T> entityClass = (Class) ((ParameterizedType) type)
                    .getActualTypeArguments()[index];
            if (entityClass != null) {
                try {
                    return entityClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
