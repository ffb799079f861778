/*
 * Wraps class loading, method lookup and method invocation so that failures come back as null
 * rather than exceptions. Each method returns null at once while Watchdog reports this helper
 * disabled. Expected failures (a missing class or method, or access and invocation errors) give
 * null silently. Any other Throwable is reported to Watchdog first. A null result therefore cannot
 * be told apart from a method that really returned null.
 */
package app.reflect

import app.watchdog.Watchdog
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {
    @JvmStatic
    fun loadClass(className: String): Class<*>? {
        if (Watchdog.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (e: Throwable) {
            Watchdog.report(ReflectionHelper::class.java, e)
            null
        }
    }

    @JvmStatic
    fun getDeclaredMethodSafely(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (Watchdog.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            try {
                // getDeclaredMethod finds methods of any visibility, but only those declared on
                // clazz itself.
                clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            Watchdog.report(ReflectionHelper::class.java, e)
            null
        }
    }

    @JvmStatic
    fun getMethodSafely(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (Watchdog.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            try {
                // getMethod finds only public methods, including inherited ones.
                clazz.getMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            Watchdog.report(ReflectionHelper::class.java, e)
            null
        }
    }

    @JvmStatic
    fun invokeMethodSafely(clazz: Class<*>, instance: Any?, method: Method, vararg args: Any?): Any? {
        if (Watchdog.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            // A null instance is passed as null, which suits static methods; an instance of the
            // wrong type throws ClassCastException, which the outer catch reports.
            val cast = instance?.let { clazz.cast(it) }
            try {
                method.invoke(cast, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the invoked method is swallowed here without a
                // report.
                null
            }
        } catch (e: Throwable) {
            Watchdog.report(ReflectionHelper::class.java, e)
            null
        }
    }
}
