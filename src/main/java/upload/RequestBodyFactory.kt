package upload

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Turns a picked image file into the "image" part that UploadApi.uploadProblemImage sends.
 */
object RequestBodyFactory {
    @JvmStatic
    fun createFilePart(file: File): MultipartBody.Part =
        MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
}
