/*
 * Creates a FlashcardSummaryPresenter from the container's UsersApi and PreferencesManager, both
 * of which must be registered.
 */
package app.di

import app.network.api.UsersApi
import manager.PreferencesManager
import org.koin.core.definition.Definition
import ui.flashcard.summary.FlashcardSummaryPresenter

val PreferencesLoaderFactory: Definition<FlashcardSummaryPresenter> = {
    FlashcardSummaryPresenter(get<UsersApi>(), get<PreferencesManager>())
}
