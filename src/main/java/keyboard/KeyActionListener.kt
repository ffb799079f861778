package keyboard

import app.viewmodel.KeyViewModel

/**
 * What the custom KeyboardView reports to the exercise that owns it: a pressed key (also reachable
 * through invoke), backspace, the back/forward arrows that move between blanks, and that every
 * key has been used. Exercises without several blanks need not handle the arrows.
 */
interface KeyActionListener : (KeyViewModel) -> Unit {
    fun onKeyPressed(keyViewModel: KeyViewModel)

    fun onBackspace()

    fun onBack() {
    }

    fun onForward() {
    }

    fun onAllKeysHidden() {
    }

    override fun invoke(keyViewModel: KeyViewModel) = onKeyPressed(keyViewModel)
}
