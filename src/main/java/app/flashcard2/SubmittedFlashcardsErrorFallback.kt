package app.flashcard2

import com.solvedor.android.network.response.SubmittedFlashcard
import com.solvedor.android.network.response.SubmittedFlashcardsResponse

class SubmittedFlashcardsErrorFallback : ib.d_2<Throwable, SubmittedFlashcardsResponse> {

  override fun apply(it: Throwable): SubmittedFlashcardsResponse =
    SubmittedFlashcardsResponse(0, emptyList<SubmittedFlashcard>())
}
