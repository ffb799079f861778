// Stand-in for Crashlytics' internal native component and its deferred proxy, used by androidx/core/view/inputmethod/a_2.kt.
package nativecomponent

import java.util.concurrent.atomic.AtomicReference

/** The native (NDK) crash reporting part, when the app has one. */
interface NativeComponent

/** Holds the native component once it has become available (null until then). */
class NativeComponentProxy {
    val availableComponent = AtomicReference<NativeComponent?>(null)
}
