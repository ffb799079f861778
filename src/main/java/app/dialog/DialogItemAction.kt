/*
 * Maps an integer code to one adapter call: code 1 invokes onGeneralShown, and 0, 2 or any other
 * code removes the footer.
 */
package app.dialog

// Forwards an event of a dialog item to the adapter.
internal class DialogItemAction(private val adapter: DialogAdapter,
                               val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            ON_CLICK_ANIMATION_START_LISTENER -> adapter.removeDialogFooter()
            ON_AUDIO_MODE_FINISHED -> adapter.onGeneralShown.invoke()
            else -> adapter.removeDialogFooter()
        }
    }

    companion object {
        const val ON_CLICK_ANIMATION_START_LISTENER = 0
        const val ON_AUDIO_MODE_FINISHED = 1
        const val ON_END_ITEM_PRESSED = 2
    }
}
