package app.study

import app.api.StudyApi
import app.badges.AccountManager
import app.badges.ProgressTracker

/** Built by app/di/StudyRepositoryFactory; no file calls a member. */
class StudyRepository(
    private val studyApi: StudyApi,
    private val progressTracker: ProgressTracker,
    private val accountManager: AccountManager,
)
