package app.settings.language

import ui.base.BaseView

/**
 * What SettingsLanguageViewModel knows of the language settings screen.
 */
interface SettingsLanguageView : BaseView
