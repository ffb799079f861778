// The short names under which exercise/view/DispatchRunnable.kt uses the on-device model stand-in (models/NativeBridge.kt).
package prediction

typealias NativeBridge = models.NativeBridge
typealias IntegrityDetectType = models.IntegrityDetectType
