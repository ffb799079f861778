package util

import android.content.Context
import android.text.Spanned
import android.view.View
import extensions.fadeIn
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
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

    /** The text as a header value can carry it: printable ASCII only, anything else percent-encoded. */
    @JvmStatic
    fun encodeForHeader(text: String): String = buildString {
        for (byte in text.toByteArray()) {
            val c = byte.toInt() and 0xff
            if (c in 0x20..0x7e && c != '%'.code) append(c.toChar()) else append("%%%02X".format(c))
        }
    }

    /** Focuses view and opens the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val inputMethodManager = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
            as android.view.inputmethod.InputMethodManager
        inputMethodManager.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun fadeIn(view: View) = view.fadeIn()

    @JvmStatic
    fun formatMessage(text: String?): Spanned = formatText(text)

    /** Closes the soft keyboard if it is open for the fragment's views. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A table cell that only shows text: its input is not shown. */
    @JvmStatic
    fun setAsLabel(input: EditText) {
        input.visibility = View.GONE
    }

    /** A table cell the user types into: its input is shown. */
    @JvmStatic
    fun setAsInput(input: EditText) {
        input.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }
}
