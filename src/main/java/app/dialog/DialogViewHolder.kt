/*
 * Base holder built on a binding's root that requires subclasses to bind one dialog item.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.viewmodel.DialogItemViewModel

internal abstract class DialogViewHolder(viewBinding: ViewBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    abstract fun bind(dialogItemViewModel: DialogItemViewModel)
}
