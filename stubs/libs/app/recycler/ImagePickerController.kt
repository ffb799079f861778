// Stand-in for the esafirm image picker's internal list controller (its options and image adapter), used by app/ui/actions/CallbackLambda.kt.
package app.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.model.Image

class ImagePickerController(
    private val context: Context,
    val config: ImagePickerConfig,
    val imageAdapter: PickerImageAdapter
) {
    fun requireActivityContext(): Context = context
}

/** The picker's image list: the images selected and who hears of a change. */
abstract class PickerImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val images: ArrayList<Image> = ArrayList()
    var onSelectionChanged: ((List<Image>) -> Unit)? = null
}
