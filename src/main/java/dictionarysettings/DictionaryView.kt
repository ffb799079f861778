package dictionarysettings

import ui.base.BaseView

/**
 * What DictionaryViewModel knows of the dictionary settings screen.
 */
interface DictionaryView : BaseView
