/*
 * Turns a local file path into a multipart upload part by wrapping the path in a File and handing
 * it to FilePartFactory.
 */
package app.flashcard3

import okhttp3.MultipartBody
import upload.FilePartFactory
import java.io.File
import io.reactivex.rxjava3.functions.Function

object ImageFileReader: Function<String, MultipartBody.Part> {

    override fun apply(input: String): MultipartBody.Part {
        val file = File(input)
        return FilePartFactory.createPart(file)
    }
}
