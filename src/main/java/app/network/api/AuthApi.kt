/*
 * Retrofit endpoints for logging in, requesting a password reset and resending the email
 * confirmation, each returned as a one-shot RxJava Single.
 */
package app.network.api

import com.solvedor.android.network.response.LoginResponse
import api.request.ResetPasswordRequest as PostResetPasswordRequest
import api.request.ResendEmailConfirmationRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

interface AuthApi {

    /**
     * The caller passes the whole Authorization header value. A non-2xx reply fails the Single,
     * because the result is the bare LoginResponse and is not wrapped in Response.
     */
    @POST("auth/login")
    fun login(@Header("Authorization") authorization: String): Single<LoginResponse>

    @POST("auth/password-reset-requests")
    fun requestPasswordReset(@Body body: PostResetPasswordRequest): Single<Response<ResponseBody>>

    @POST("auth/email-confirmation")
    fun resendEmailConfirmation(@Body body: ResendEmailConfirmationRequest): Single<Response<Void>>

}
