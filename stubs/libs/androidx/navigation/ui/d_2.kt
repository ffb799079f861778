// Stand-in for an R8-merged callback of the Facebook SDK's model manager (kind 7: a rule file is ready), used by androidx/core/view/inputmethod/a_2.kt.
package androidx.navigation.ui

import download.FileCallback
import ml.Model
import ml.ModelTask
import java.io.File

/** [kind] 7: [a] is the model task and [b] its model; the ready rule file completes the task. */
class d_2(private val kind: Int, private val a: Any, private val b: Any) : FileCallback {
    override fun onFileReady(file: File) {
        (a as ModelTask).onReady(b as Model, file)
    }
}
