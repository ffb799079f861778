/*
 * Holds one icon-and-text row binding plus the LanguageManager used to pick its translated label.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import app.badges.LanguageManager
import app.databinding.IconTextRowBinding

class MotivationViewHolder(
    val viewBinding: IconTextRowBinding,
    val languageManager: LanguageManager
) : RecyclerView.ViewHolder(viewBinding.rootLayout)
