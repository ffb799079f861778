package app.badges

import android.util.Log
import io.reactivex.rxjava3.functions.Action

/**
 * Runs once the language list load has ended, either way.
 */
object LanguageLoadAction : Action {
    override fun run() {
        Log.d("LanguageManager", "Language list load ended")
    }
}
