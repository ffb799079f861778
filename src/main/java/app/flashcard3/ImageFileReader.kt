package app.flashcard3

import ib.d_2
import okhttp3.MultipartBody
import upload.FilePartFactory
import java.io.File

/**
 * Turns a local file path into a multipart part for upload.
 */
object ImageFileReader: d_2<String, MultipartBody.Part> {

    override fun apply(input: String): MultipartBody.Part {
        val file = File(input)
        return FilePartFactory.createPart(file)
    }
}
