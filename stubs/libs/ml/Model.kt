// Stand-in for the Facebook SDK's internal on-device model, its tensors, model files and model tasks, used by androidx/core/view/inputmethod/a_2.kt.
package ml

import java.io.File

/** A float tensor of [shape], its values in [data] (row-major). */
class Tensor(val shape: IntArray) {
    val data = FloatArray(shape.fold(1) { size, dim -> size * dim })
}

/** A model built from named weight tensors. */
class Model(weights: Map<String, Tensor>) {
    val weights: Map<String, Tensor> = HashMap(weights)

    companion object {
        /** File names of weights that the model reads under another name (none renamed here). */
        @JvmField
        val WEIGHT_KEY_MAPPING: Map<String, String?> = emptyMap()
    }
}

/** One use case's model download: its version, rule file address, and what it got. */
class ModelTask(val useCase: String, val versionId: Int, val ruleUri: String?) {
    var model: Model? = null
        private set
    var ruleFile: File? = null
        private set

    fun onReady(model: Model, ruleFile: File) {
        this.model = model
        this.ruleFile = ruleFile
    }
}

object ModelFiles {
    /** The app's folder for model files, made on first use (null before the SDK knows the app's files dir). */
    @JvmStatic
    var filesDir: File? = null

    @JvmStatic
    fun getModelDir(): File? {
        val dir = File(filesDir ?: return null, "facebook_ml/")
        if (dir.exists() || dir.mkdirs()) return dir
        return null
    }
}
