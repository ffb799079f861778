package app.badges

import com.solvedor.android.AppDatabase
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * What the app keeps of the signed-in user's content on the device: ids and items loaded during
 * the session, and the local tables. A log-out clears it.
 */
class UserCache(private val appDatabase: AppDatabase) {
    val cachedItems = ArrayList<Any>()
    val cachedIds = ArrayList<UUID>()

    /** Empties the local tables; emits once they are empty. */
    fun clearStorage(): Single<Boolean> = Single.fromCallable {
        appDatabase.clearAllTables()
        true
    }
}
