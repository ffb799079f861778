package util

import android.content.Context

/** The colour that the theme attribute attr holds in this context's theme. */
fun Context.colorFromStyle(attr: Int): Int = app.rx.RxUtils.resolveColor(this, attr)
