/*
 * Uploads a problem image as a multipart POST. The caller builds the MultipartBody.Part, including
 * its form name and content type.
 */
package app.network.api

import com.solvedor.android.network.response.UploadResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import io.reactivex.rxjava3.core.Single

interface UploadApi {

    @Multipart
    @POST("uploads/images/problems")
    fun uploadProblemImage(@Part image: MultipartBody.Part): Single<UploadResponse>

}
