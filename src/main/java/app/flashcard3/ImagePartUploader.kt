package app.flashcard3

import com.solvedor.android.network.response.UploadResponse
import okhttp3.MultipartBody

/**
 * Sends one multipart image part through the view model's upload service.
 */
class ImagePartUploader(val viewModel: AddFlashcardDeckViewModel) :
    ib.d_2<MultipartBody.Part, fb.s_2<UploadResponse>> {

    override fun apply(part: MultipartBody.Part): fb.s_2<UploadResponse> =
        viewModel.uploadsService.uploadProblemImage(part)

}
