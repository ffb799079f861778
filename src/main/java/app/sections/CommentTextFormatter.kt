/*
 * Function object that renders a comment string as HTML-spanned text.
 */
package app.sections

import android.text.Spanned
import extensions.toHtmlSpanned

object CommentTextFormatter : Function1<String, Spanned> {
    override fun invoke(p1: String) = p1.toHtmlSpanned()
}
