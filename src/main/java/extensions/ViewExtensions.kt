package extensions

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.text.HtmlCompat
import app.rx.RxUtils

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

/** Shows the view, fading it in from transparent. */
fun View.fadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(300L).setListener(null)
}

/** Fades the view out, then hides it (leaving it opaque for its next showing). */
fun View.fadeOut() {
    animate().alpha(0f).setDuration(300L).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }
    }

/** Answer checking compares texts in this form (same as normalized). */
fun String.normalize(): String = normalized()

/** The plain text of an HTML-formatted answer, e.g. "<b>geht</b>" gives "geht". */
fun String.formatText(): String = toHtmlSpanned().toString()

/** The colour a theme attribute of this context resolves to. */
fun Context.resolveAttrColor(attr: Int): Int = RxUtils.resolveColor(this, attr)

/** Focuses this input and opens the soft keyboard for it. */
fun View.requestInputFocus() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Hides the soft keyboard shown for this fragment's window; does nothing without a view. */
fun androidx.fragment.app.Fragment.hideKeyboard() {
    val view = view ?: return
    val manager = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** The text's UTF-8 bytes in Base64, on a single line (as an HTTP Basic credential needs). */
fun String.encodeBase64(): String = android.util.Base64.encodeToString(toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)
