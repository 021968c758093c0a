/*
 * Reflection helpers that find fields and methods by name, walking from a class up its superclass
 * chain and stopping before Object, then read, write or invoke them. Overloads taking a class name
 * load it with Class.forName; those taking only an object use its runtime class. The
 * getFieldObject(String, String), invoke(String, ...) and invokeStaticMethod(String, ...)
 * overloads first build an instance through the no-argument constructor, so they need a class that
 * has an accessible one.
 */
package com.valvavo.lx_library.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClazzUtil {

    /**
     * The class itself is searched first, then each superclass in turn, and the first declared
     * match wins, so a subclass field hides a parent field of the same name; for C extends B, a
     * field declared only in B is found on the second pass. Fields of Object are never searched. A
     * null class returns null; a name found nowhere throws NoSuchFieldException carrying that
     * name.
     */
    public static Field getField(Class<?> clazz, String name) throws NoSuchFieldException {
        if (null != clazz) {
            Class<?> clazzTemp = clazz;
            while (clazzTemp != Object.class) {
                try {
                    Field field = clazzTemp.getDeclaredField(name);
                    // Turning off access checks lets the getters and setters below reach private
                    // and protected fields.
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException e) {
                    clazzTemp = clazzTemp.getSuperclass();
                }
            }

            throw new NoSuchFieldException(name);
        }

        return null;
    }

    public static Field getField(String className, String name) throws ClassNotFoundException, NoSuchFieldException {
        return getField(Class.forName(className), name);
    }

    /**
     * A null object is accepted here so that static fields can be read; getStaticFieldObject
     * relies on that.
     */
    public static Object getFieldObject(Class<?> clazz, Object object, String name) throws NoSuchFieldException, IllegalAccessException {
        if (null != clazz) {
            Field field = getField(clazz, name);
            if (null != field) {
                return field.get(object);
            }
        }

        return null;
    }

    public static Object getFieldObject(Object object, String name) throws NoSuchFieldException, IllegalAccessException {
        // Uses the runtime class, so fields declared on it and on its superclasses are both
        // reachable; object must be non-null.
        return getFieldObject(object.getClass(), object, name);
    }

    public static Object getFieldObject(String className, Object object, String name) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return getFieldObject(Class.forName(className), object, name);
    }

    public static Object getFieldObject(String className, String name) throws IllegalAccessException, InstantiationException, ClassNotFoundException, NoSuchFieldException {
        // The field is read from a freshly constructed instance, so only values set by
        // constructors and initialisers are seen.
        return getFieldObject(newInstance(className), name);
    }

    /**
     * Same superclass walk as getField, matching the exact declared parameter types; unlike
     * getField it does not call setAccessible, and the exception it throws carries no method name.
     */
    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        if (null != clazz) {
            Class<?> clazzTemp = clazz;
            while (clazzTemp != Object.class) {
                try {
                    return clazzTemp.getDeclaredMethod(name, parameterTypes);
                } catch (Exception e) {
                    clazzTemp = clazzTemp.getSuperclass();
                }
            }

            throw new NoSuchMethodException();
        }

        return null;
    }

    public static Object getStaticFieldObject(Class<?> clazz, String name) throws NoSuchFieldException, IllegalAccessException {
        return getFieldObject(clazz, null, name);
    }

    public static Object getStaticFieldObject(String className, String name) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return getStaticFieldObject(Class.forName(className), name);
    }

    public static Object invoke(Object object, String name, Class<?>[] parameterTypes, Object... args) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        if (null != object) {
            Method method = null;
            // A null or empty parameterTypes array looks up a no-argument method; args are still
            // passed unchanged, so supplying args without types fails at invoke with
            // IllegalArgumentException. A null object returns null without invoking anything.
            if (null == parameterTypes || parameterTypes.length < 1) {
                method = getMethod(object.getClass(), name);
            } else {
                method = getMethod(object.getClass(), name, parameterTypes);
            }

            method.setAccessible(true);
            return method.invoke(object, args);
        }

        return null;
    }

    public static Object invoke(String className, String name, Class<?>[] parameterTypes, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, InstantiationException, ClassNotFoundException {
        return invoke(newInstance(className), name, parameterTypes, args);
    }

    public static Object invokeStaticMethod(Object object, String name, Class<?>[] parameterTypes, Object... args) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        if (null != object) {
            Method method = null;
            if (null == parameterTypes || parameterTypes.length < 1) {
                method = getMethod(object.getClass(), name);
            } else {
                method = getMethod(object.getClass(), name, parameterTypes);
            }

            method.setAccessible(true);
            // The method is found through the object's runtime class but invoked with a null
            // receiver, so it must be static; the object only selects the class.
            return method.invoke(null, args);
        }

        return null;
    }

    public static Object invokeStaticMethod(String className, String name, Class<?>[] parameterTypes, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, InstantiationException, ClassNotFoundException {
        return invokeStaticMethod(newInstance(className), name, parameterTypes, args);
    }

    public static Object newInstance(Class<?> clazz) throws InstantiationException, IllegalAccessException {
        if (null != clazz) {
            // Class.newInstance calls the no-argument constructor and fails when there is none or
            // it is not accessible.
            return clazz.newInstance();
        }

        return null;
    }

    public static Object newInstance(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return newInstance(Class.forName(className));
    }

    public static void setField(Class<?> clazz, Object object, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        if (null != clazz) {
            Field field = getField(clazz, name);
            if (null != field) {
                field.set(object, value);
            }
        }
    }

    public static void setField(Object object, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        setField(object.getClass(), object, name, value);
    }

    public static void setField(String className, Object object, String name, Object value) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        setField(Class.forName(className), object, name, value);
    }

    public static void setStaticField(Class<?> clazz, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        // Passes a null object, which Field.set accepts only for static fields.
        setField(clazz, null, name, value);
    }

    /**
     * Unlike the other setters, this one prints and swallows every failure, so callers get no
     * signal that the class or field was missing.
     */
    public static void setStaticField(String className, String name, Object value) {
        try {
            setStaticField(Class.forName(className), name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
