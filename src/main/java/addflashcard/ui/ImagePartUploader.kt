package addflashcard.ui

import functions.RxFunction

import rx.SingleSource

import okhttp3.MultipartBody

class ImagePartUploader(private val repository: FlashcardRepository): RxFunction<Any?, SingleSource<*>> {
    override fun apply(o: Any?): SingleSource<*> {
        // Input must be a multipart part; any other type throws.
        return repository.uploadsService.uploadProblemImage(o as MultipartBody.Part)
    }
}
