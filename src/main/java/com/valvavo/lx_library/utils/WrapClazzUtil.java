/*
 * Wraps each ClazzUtil reflection helper in a call that catches any Exception, logs it as a
 * warning through Logger.w and returns null, or nothing for the setters. Callers never see a
 * checked reflection failure. A null result cannot tell a failed lookup from a field or method
 * whose value really is null. Errors are not Exceptions, so they still propagate.
 */
package com.valvavo.lx_library.utils;

import com.valvavo.lx_library.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @ description: 反射封装
 */
public class WrapClazzUtil {

    /**
     * Looks the field up by class object; a failure of any kind gives null.
     */
    public static Field getField(Class<?> clazz, String fieldName) {
        try {
            return ClazzUtil.getField(clazz, fieldName);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    /**
     * Same lookup, but the class is named by a string that is passed to ClazzUtil as it stands.
     */
    public static Field getField(String fullName, String fieldName) {
        try {
            return ClazzUtil.getField(fullName, fieldName);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    /**
     * Reads a field value from obj, with the class given apart from the object.
     */
    public static Object getFieldObject(Class<?> clazz, Object obj, String fieldName) {
        try {
            return ClazzUtil.getFieldObject(clazz, obj, fieldName);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    /**
     * Only the object and field name are passed here, and ClazzUtil works out the rest from them.
     */
    public static Object getFieldObject(Object obj, String fieldName) {
        try {
            return ClazzUtil.getFieldObject(obj, fieldName);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    public static Object getFieldObject(String clazzName, Object obj, String fieldName) {
        try {
            return ClazzUtil.getFieldObject(clazzName, obj, fieldName);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    /**
     * No instance is passed, so this overload works from the named class alone; a null result may
     * be the value or a failure.
     */
    public static Object getFieldObject(String clazzName, String fieldName) {
        try {
            return ClazzUtil.getFieldObject(clazzName, fieldName);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    /**
     * parameterTypes is forwarded as given; any Exception from the lookup is logged and yields
     * null.
     */
    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            return ClazzUtil.getMethod(clazz, methodName, parameterTypes);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    public static Object getStaticFieldObject(Class<?> clazz, String fieldName) {
        try {
            return ClazzUtil.getStaticFieldObject(clazz, fieldName);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    public static Object getStaticFieldObject(String fullName, String fieldName) {
        try {
            return ClazzUtil.getStaticFieldObject(fullName, fieldName);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    /**
     * For invoke and invokeStaticMethod, parameterTypes and args are forwarded unchanged. Any
     * Exception that ClazzUtil lets out is caught here, so a call that returned null and one that
     * failed look the same to the caller.
     */
    public static Object invoke(Object obj, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            return ClazzUtil.invoke(obj, methodName, parameterTypes, args);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    public static Object invoke(String clazzName, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            return ClazzUtil.invoke(clazzName, methodName, parameterTypes, args);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    public static Object invokeStaticMethod(Object obj, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            return ClazzUtil.invokeStaticMethod(obj, methodName, parameterTypes, args);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    public static Object invokeStaticMethod(String fullName, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            return ClazzUtil.invokeStaticMethod(fullName, methodName, parameterTypes, args);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    /**
     * A construction failure returns null rather than throwing, so check the result before use.
     */
    public static Object newInstance(Class<?> clazz) {
        try {
            return ClazzUtil.newInstance(clazz);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    public static Object newInstance(String fullName) {
        try {
            return ClazzUtil.newInstance(fullName);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    /**
     * Setters return nothing, so a failed write shows only in the log.
     */
    public static void setField(Class<?> clazz, Object obj, String fieldName, Object value) {
        try {
            ClazzUtil.setField(clazz, obj, fieldName, value);
        } catch (Exception e) {
            Logger.w(e);
        }
    }

    public static void setField(Object obj, String fieldName, Object value) {
        try {
            ClazzUtil.setField(obj, fieldName, value);
        } catch (Exception e) {
            Logger.w(e);
        }
    }

    public static void setField(String clazzName, Object obj, String fieldName, Object value) {
        try {
            ClazzUtil.setField(clazzName, obj, fieldName, value);
        } catch (Exception e) {
            Logger.w(e);
        }
    }

    /**
     * Static-field writes need no instance; the class is given either as a Class or as a name
     * string.
     */
    public static void setStaticField(Class<?> clazz, String fieldName, Object value) {
        try {
            ClazzUtil.setStaticField(clazz, fieldName, value);
        } catch (Exception e) {
            Logger.w(e);
        }
    }

    public static void setStaticField(String fullName, String fieldName, Object value) {
        try {
            ClazzUtil.setStaticField(fullName, fieldName, value);
        } catch (Exception e) {
            Logger.w(e);
        }
    }
}
