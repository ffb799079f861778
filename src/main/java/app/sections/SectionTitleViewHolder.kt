/*
 * Holder that wraps the privacy-terms binding's root and adds nothing else.
 */
package app.sections

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PrivacyTermsBinding

class SectionTitleViewHolder(val binding: PrivacyTermsBinding) : RecyclerView.ViewHolder(binding.root)
