package exercise.view

/**
 * Runs the job chosen by kind. 0 updates a ListenRepeatFragment with the solutions.
 */
class BackgroundTask(
        private val kind: Int,
        private val target: Any,
        private val payload: Any,
        private val flag: Boolean
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as ListenRepeatFragment).setProgressVisible(flag)
                @Suppress("UNCHECKED_CAST")
                val solutions = payload as List<String>
                target.showFeedback(solutions.joinToString("\n"), flag)
            }
            // Other kinds were the messaging library's proxy-notification setup (shared preferences
            // flag and notification delegate), merged in here by the shrinker. That library is not in
            // the build and nothing in the app posts those kinds, so they are left out.
        }
    }
}
