package app.card

import app.api.CardApi
import app.api.StudyApi
import app.badges.PreferencesManager
import app.badges.ProgressTracker
import com.solvedor.android.AppDatabase

/** Built by app/di/CardRepositoryFactory; no file calls a member. */
class CardRepository(
    private val cardApi: CardApi,
    private val studyApi: StudyApi,
    private val progressTracker: ProgressTracker,
    private val database: AppDatabase,
    private val preferencesManager: PreferencesManager,
)
