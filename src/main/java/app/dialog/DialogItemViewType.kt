package app.dialog

/**
 * The view types of DialogAdapter: a bubble at the start (LEFT and GENERAL lines), a bubble at the
 * end (RIGHT lines), and the footer with the translation hint (NONE).
 */
internal enum class DialogItemViewType(val viewType: Int) {
    DIALOG_START(0),
    DIALOG_END(1),
    DIALOG_FOOTER(2)
}
