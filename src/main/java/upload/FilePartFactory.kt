package upload

import okhttp3.MultipartBody
import java.io.File

/** The upload part of a deck image; the same part as RequestBodyFactory builds for flashcards. */
object FilePartFactory {
    @JvmStatic
    fun createPart(file: File): MultipartBody.Part = RequestBodyFactory.createFilePart(file)
}
