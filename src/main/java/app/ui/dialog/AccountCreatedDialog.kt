/*
 * Shows a dialog with a check icon, an account-created title and a confirm-email message, plus one
 * OK button that dismisses it and then runs the supplied callback. The Dialog subclass itself is
 * only a wrapper: init builds a second Dialog, and show is forwarded to that inner one, which is
 * the one that appears.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.MessageDialogBinding
import com.solvedor.android.R
import com.solvedor.android.ui.authorization.AuthorizationActivity

class AccountCreatedDialog(context: AuthorizationActivity, onButtonPressed: () -> Unit) :
  Dialog(context) {

  private val onOkPressed: () -> Unit = onButtonPressed
  private val dialog: Dialog

  companion object {
    const val DEFAULT_TYPE = 0
  }

  init {
    // The OK listener built in createDialog reads dialog only when clicked, after this assignment
    // has completed, so it sees the inner dialog.
    dialog = createDialog(context)
  }

  private fun createDialog(context: AuthorizationActivity): Dialog {
    val view = layoutInflater.inflate(R.layout.dialog_information, null, false)
    // missingId always names the view about to be looked up, so the exception reports the first
    // one absent in the order bt_ok, iv_icon, tv_message, tv_title.
    var missingId = R.id.bt_ok
    val btOk = ViewBindings.findChildViewById<Button>(view, R.id.bt_ok)
    if (btOk != null) {
      missingId = R.id.iv_icon
      val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
      if (ivIcon != null) {
        missingId = R.id.tv_message
        val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
        if (tvMessage != null) {
          missingId = R.id.tv_title
          val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
          if (tvTitle != null) {
            val b = MessageDialogBinding(view as LinearLayout, btOk, ivIcon, tvMessage, tvTitle)

            ivIcon.setImageResource(R.drawable.ic_check)

            tvTitle.text = context.getString(R.string.Home_Label_AccountCreated)
            tvMessage.text = context.getString(R.string.Home_Label_PleaseConfirmEmail)

            // The dismiss comes before the callback, so the dialog is already closing when
            // onOkPressed runs.
            btOk.setOnClickListener {
              dialog.dismiss()
              onOkPressed()
            }

            return Dialog(context).apply {
              // Back and outside taps do not close it, so the OK button is the only dismissal this
              // class offers, which means the callback runs whenever the dialog is closed.
              setCancelable(false)
              setContentView(b.linearLayout)
              // The window background is cleared so only the inflated layout is drawn.
              window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun show() {
    dialog.show()
  }
}
