package app.badges

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/**
 * A language list that can't be read leaves the list empty; the failure is logged.
 */
object LanguageLoadErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("LanguageManager", "Languages could not be loaded", t)
    }
}
