package app.exercise.ui

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.rx.RxUtils

/**
 * Small text and view helpers shared by the lesson and exercise screens, also called from Java.
 */
object ExerciseViewUtils {

    /** Hides view, the root of an included layout; what names it in a null failure. */
    @JvmStatic
    fun hideSeparator(view: View?, what: String) {
        checkNotNull(view) { "$what must not be null" }.visibility = View.GONE
    }

    /** Joins two strings, e.g. a URL and its query suffix. */
    @JvmStatic
    fun concatPlain(first: String, second: String): String = first + second

    /** Joins three strings, e.g. "de", "-" and "AT" give "de-AT". */
    @JvmStatic
    fun concatPlainThree(first: String, second: String, third: String): String = first + second + third

    /** Colours the text with the colour the theme attribute resolves to for the item's context. */
    @JvmStatic
    fun setTextColorFromAttr(itemView: View, attr: Int, textView: TextView) {
        textView.setTextColor(RxUtils.resolveColor(itemView.context, attr))
    }

    /**
     * Hides the root of an included layout (e.g. the error view). expression names the root in the
     * message of a null failure.
     */
    @JvmStatic
    fun hideSeparator(binding: ViewBinding, expression: String) {
        val root: View? = binding.root
        checkNotNull(root) { "$expression must not be null" }.visibility = View.GONE
    }
}

/** Hides the root of an included layout; see [ExerciseViewUtils.hideSeparator]. */
fun hideRoot(binding: ViewBinding, expression: String) = ExerciseViewUtils.hideSeparator(binding, expression)
