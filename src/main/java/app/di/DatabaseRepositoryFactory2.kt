/*
 * Builds a FlashcardRepository from the container's AppDatabase and UserManager; resolution fails
 * if either is unregistered.
 */
package app.di

import com.solvedor.android.AppDatabase
import app.flashcard4.FlashcardRepository
import manager.UserManager
import org.koin.core.definition.Definition

val DatabaseRepositoryFactory2: Definition<FlashcardRepository> = {
    FlashcardRepository(get<AppDatabase>(), get<UserManager>())
}
