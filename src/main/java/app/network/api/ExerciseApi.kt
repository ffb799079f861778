/*
 * Retrofit endpoints that list exercise sets for an input and output language pair, and fetch the
 * exercises of one set.
 */
package app.network.api

import com.solvedor.android.network.response.ExerciseSetsResponse
import com.solvedor.android.network.response.ExercisesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.UUID
import io.reactivex.rxjava3.core.Single

interface ExerciseApi {

    /**
     * When key is null, the key parameter is left out of the URL, because Retrofit omits null
     * query values.
     */
    @GET("exercise-sets")
    fun getExerciseSets(
        @Query("in_lang_symbol") inLangShortKey: String,
        @Query("out_lang_symbol") outLangShortKey: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("enabled") enabled: Boolean,
        @Query("key") key: String?
    ): Single<ExerciseSetsResponse>

    /**
     * The fixed embed=choices,solutions query in the path is sent on every call, and the UUID is
     * written into the path through its toString form.
     */
    @GET("exercise-sets/{exercise_set_id}/exercises?embed=choices,solutions")
    fun getExercises(
        @Path("exercise_set_id") exerciseSetId: UUID
    ): Single<ExercisesResponse>


}
