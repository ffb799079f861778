package app.login

import android.content.DialogInterface

/**
 * The button press itself does nothing. Whatever the dialog does on a button press by default
 * still happens.
 */
class SilentDialogClickListener() : DialogInterface.OnClickListener {

    /**
     * The Int argument is discarded.
     */
    constructor(i: Int) : this()

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // Nothing to do when the button is pressed.
    }
}
