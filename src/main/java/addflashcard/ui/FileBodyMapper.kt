/*
 * Turns a path string into a multipart file part by wrapping it in a File and passing it to
 * RequestBodyFactory.
 */
package addflashcard.ui

import upload.RequestBodyFactory

import io.reactivex.rxjava3.functions.Function as RxFunction

import okhttp3.MultipartBody

import java.io.File

object FileBodyMapper: RxFunction<Any, MultipartBody.Part> {
    override fun apply(o: Any): MultipartBody.Part {
        return RequestBodyFactory.createFilePart(File(o as String))
    }
}
