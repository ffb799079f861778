package app.onboarding2

import android.content.DialogInterface

class ConfirmDialogListener() : DialogInterface.OnClickListener {

    /**
     * The id is ignored; both constructors build the same listener.
     */
    constructor(id: Int) : this()

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Nothing to do; the dialog closes itself.
    }
}
