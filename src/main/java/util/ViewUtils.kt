package util

import android.text.Spanned
import android.view.View
import extensions.normalized
import extensions.toHtmlSpanned

/**
 * The app's one home for its view helpers called as ViewUtils.x; the other packages' ViewUtils
 * names are aliases of this object.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun normalize(text: String): String = text.normalized()

    @JvmStatic
    fun formatText(text: String?): Spanned = text.orEmpty().toHtmlSpanned()

    @JvmStatic
    fun fromHtml(text: String?): Spanned = formatText(text)

    @JvmStatic
    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }
}
