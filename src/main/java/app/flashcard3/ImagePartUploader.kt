/*
 * Maps a multipart image part to the upload request of the view model's uploads service, so that
 * it can follow ImageFileReader inside a flatMap.
 */
package app.flashcard3

import com.solvedor.android.network.response.UploadResponse
import okhttp3.MultipartBody
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ImagePartUploader(val viewModel: AddFlashcardDeckViewModel) :
    Function<MultipartBody.Part, Single<UploadResponse>> {

    override fun apply(part: MultipartBody.Part): Single<UploadResponse> =
        viewModel.uploadsService.uploadProblemImage(part)

}
