package app.exercise.ui

import android.view.View
import android.widget.TextView
import app.rx.RxUtils

/**
 * Small text and view helpers of the lesson and exercise screens.
 */
object ExerciseViewUtils {
    @JvmStatic
    fun concatPlain(first: String, second: String): String = first + second

    @JvmStatic
    fun concatPlainThree(first: String, second: String, third: String): String = first + second + third

    /** Colours textView with the colour that the theme attribute attr holds in view's theme. */
    @JvmStatic
    fun setTextColorFromAttr(view: View, attr: Int, textView: TextView) {
        textView.setTextColor(RxUtils.resolveColor(view.context, attr))
    }

    /** Hides view; what names it (e.g. "getRoot(...)") is reported when it is missing. */
    @JvmStatic
    fun hideSeparator(view: View?, what: String) {
        requireNotNull(view) { "$what must not be null" }.visibility = View.GONE
    }
}
