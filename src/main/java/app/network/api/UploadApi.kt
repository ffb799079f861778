package app.network.api

import com.solvedor.android.network.response.UploadResponse
import fb.s_2
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadApi {

    /**
     * Sent as multipart; the part carries its own name and content type.
     */
    @Multipart
    @POST("uploads/images/problems")
    fun uploadProblemImage(@Part image: MultipartBody.Part): s_2<UploadResponse>

}
