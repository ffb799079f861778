/*
 * Retrofit endpoints that list lessons for a language key, filtered by level and in a given sort
 * order, and fetch the items of one lesson.
 */
package app.network.api

import com.solvedor.android.network.response.LessonItemsResponse
import com.solvedor.android.network.response.LessonsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID
import io.reactivex.rxjava3.core.Single

interface LessonsApi {

    @GET("lessons")
    fun getLessons(
        @Query("lang_composite_key") langShortKey: String,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("level") level: String
    ): Single<LessonsResponse>

    /**
     * The lesson id goes into the path, while the language key is sent as a query parameter.
     */
    @GET("lessons/{lesson_id}/lesson-items")
    fun getLessonItems(
        @Path("lesson_id") lessonId: UUID,
        @Query("lang_composite_key") langKey: String
    ): Single<LessonItemsResponse>

}
