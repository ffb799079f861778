// Stand-in for the esafirm image picker's internal screen state, used by app/ui/actions/CallbackLambda.kt.
package app.imagepicker

import app.event.Event
import com.esafirm.imagepicker.model.Image

/** The images shown and selected, whether they are loading, and the one-time events for the screen. */
data class ImagesState(
    val images: List<Image> = emptyList(),
    val selection: List<Image> = emptyList(),
    val isLoading: Boolean = false,
    val error: Event<Throwable>? = null,
    /** true: only the selection changed; false: the whole list did. */
    val updateEvent: Event<Boolean>? = null,
    val resultEvent: Event<List<Image>>? = null,
    val finishEvent: Event<Unit>? = null
)
