/*
 * Sends a multipart part, such as one built by FileBodyMapper, to the repository's upload service
 * and returns its UploadResponse Single.
 */
package addflashcard.ui

import com.solvedor.android.network.response.UploadResponse
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function as RxFunction

import okhttp3.MultipartBody

class ImagePartUploader(private val repository: FlashcardRepository): RxFunction<Any, SingleSource<UploadResponse>> {
    override fun apply(o: Any): SingleSource<UploadResponse> {
        return repository.uploadsService.uploadProblemImage(o as MultipartBody.Part)
    }
}
