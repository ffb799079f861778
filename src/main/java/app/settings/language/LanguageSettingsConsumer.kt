/*
 * Rx callback for the notification-language request: mode 0 receives the Disposable on subscribe,
 * other modes receive the failure's Throwable and read its message, and neither changes state or
 * the view.
 */
package app.settings.language

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LanguageSettingsConsumer(
    val presenter: SettingsLanguageViewModel,
    val mode: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (this.mode) {
            0 -> {
                t as Disposable
            }
            else -> {
                (t as Throwable).message
            }
        }
    }
}
