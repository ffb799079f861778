package app.theme

import android.content.Context

/** The colour that the theme attribute attr holds in this context's theme. */
fun Context.resolveAttrColor(attr: Int): Int = app.rx.RxUtils.resolveColor(this, attr)
