/*
 * Tints the held edit text's background with the primary color while focused and with the plain
 * text color otherwise. It always targets the held edit text, whichever view reports the change.
 */
package app.exercise.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.transition.R
import app.theme.RxUtils

class EditTextFocusListener(val editText: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val cid = if (hasFocus) R.attr.colorPrimary else com.solvedor.android.R.attr.textColor
        ViewCompat.setBackgroundTintList(
            editText,
            ColorStateList.valueOf(RxUtils.resolveColor(editText.context, cid))
        )
    }
}
