/*
 * Wraps a second Dialog in one of two variants chosen by the constructor. The context-only form
 * shows the completed-lessons layout with a close view and an animated icon. The message form
 * shows a tip layout whose text is the formatted message. type records the variant and binding
 * holds what that variant needs, while show, isShowing and dismiss all act on the inner dialog.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewbinding.ViewBindings
import app.databinding.ChartsProgressBinding
import app.databinding.MessageDialogBinding
import com.solvedor.android.R
import util.ViewUtils

class CompletedLessonsDialog: Dialog {

  companion object{
    const val DEFAULT_TYPE = 0
  }

  private val type: Int
  /**
   * binding holds a MessageDialogBinding when type is DEFAULT_TYPE and the message String when
   * type is 1; the casts in the constructors and in show depend on that pairing.
   */
  private val binding: Any
  private val dialog: Dialog

  constructor(context: Context) : super(context) {
    this.type = DEFAULT_TYPE

    this.binding = MessageDialogBinding.bindMessage(
      layoutInflater.inflate(R.layout.dialog_completed_lessons, null, false)
    ).apply {
      // The listener reads dialog only on click, after the assignment below has run, so it reaches
      // the inner dialog.
      closeView.setOnClickListener { this@CompletedLessonsDialog.dialog.dismiss() }
    }

    this.dialog = Dialog(context).apply {
      setContentView((binding as MessageDialogBinding).constraintLayout)
      window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  constructor(context: Context, message: String) : super(context) {
    this.type = 1
    this.binding = message

    val view = layoutInflater.inflate(R.layout.dialog_tip, null, false)
    // missingId names the view about to be looked up, so the exception reports the first one
    // absent in the order iv_close, iv_icon, tv_message.
    var missingId = R.id.iv_close
    val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
    if (ivClose != null) {
      missingId = R.id.iv_icon
      val ivIcon = ViewBindings.findChildViewById<EmojiTextView>(view, R.id.iv_icon)
      if (ivIcon != null) {
        missingId = R.id.tv_message
        val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
        if (tvMessage != null) {
          val layout = view as ConstraintLayout
          ChartsProgressBinding(layout, ivClose, ivIcon, tvMessage, 0)

          tvMessage.text = ViewUtils.formatMessage(binding as String)

          ivClose.setOnClickListener { dialog.dismiss() }

          this.dialog = Dialog(context).apply {
            setContentView(layout)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
          }
          // The early return means the throw below runs only when a required view is missing.
          return
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  /**
   * The inner dialog is the one on screen, so callers that check and dismiss this one reach it.
   */
  override fun isShowing() = dialog.isShowing

  override fun dismiss() = dialog.dismiss()

  /**
   * The default variant starts the icon animation after showing the dialog. Both the AndroidX
   * compat and the platform AnimatedVectorDrawable are started, and any other drawable stays
   * static.
   */
  override fun show() {
    when (type) {
      DEFAULT_TYPE -> {

        dialog.show()

        ((binding as MessageDialogBinding).extraView as ImageView)
          .drawable
          .also {
            if (it is AnimatedVectorDrawableCompat) {
              it.start()
            }
            else if (it is AnimatedVectorDrawable) {
              it.start()
            }
          }
      }
      else -> dialog.show()
    }
  }
}
