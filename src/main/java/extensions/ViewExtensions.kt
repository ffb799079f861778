package extensions

import android.content.res.Resources
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * The app's one home for its view and text extensions.
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** This many density-independent pixels, in pixels of the screen. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The text as answers are compared: trimmed, lower case, single spaces, no closing punctuation. */
fun String.normalized(): String =
    trim().lowercase().replace(Regex("\\s+"), " ").trimEnd('.', '!', '?', ',', ';', ':').trim()

/** HTML text as styled text. */
fun String.toHtmlSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.fromHtml(): Spanned = toHtmlSpanned()

fun String.toSpanned(): Spanned = toHtmlSpanned()

/** Hides the soft keyboard shown for this fragment's window; does nothing without a view. */
fun androidx.fragment.app.Fragment.hideKeyboard() {
    val view = view ?: return
    val manager = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** The text's UTF-8 bytes in Base64, on a single line (as an HTTP Basic credential needs). */
fun String.encodeBase64(): String = android.util.Base64.encodeToString(toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)
