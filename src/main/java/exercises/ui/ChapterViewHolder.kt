/*
 * Wraps a PrivacyTermsBinding, taking the item view from the binding's root view.
 */
package exercises.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PrivacyTermsBinding

class ChapterViewHolder(viewBinding: PrivacyTermsBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val binding: PrivacyTermsBinding = viewBinding
}
