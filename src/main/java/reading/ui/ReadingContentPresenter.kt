package reading.ui

import ui.base.BasePresenter

/**
 * The presenter of ReadingContentFragment. A reading item comes whole with the lesson, so the
 * screen loads nothing through it; it only holds the screen while it is attached.
 */
class ReadingContentPresenter : BasePresenter()
