package app.exercises

import ui.base.BasePresenter

/**
 * The chapter-groups tab's presenter. The tab only shows what WikiFragment hands it (the wiki's
 * own WikiViewModel loads the data), so there is nothing to load here.
 */
class WikiViewModel : BasePresenter()
