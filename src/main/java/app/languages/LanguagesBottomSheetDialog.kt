package app.languages

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badges.DrawableImageLoader
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.ui.actions.CallbackLambda
import com.solvedor.android.R
import com.solvedor.android.data.model.Language
import org.koin.android.ext.android.inject
import ui.base.BaseBottomSheetFragment

/**
 * Lists the languages to pick from: the app's own languages for APP_LANGUAGE, every enabled
 * language otherwise. The language of selectedSymbol is shown in bold. A pick goes through
 * CallbackLambda kind 8, which stores search languages, hands the language to onSelected and
 * dismisses the sheet. A sheet that the system re-creates has no type, so it closes.
 */
class LanguagesBottomSheetDialog(
    val sheetType: LanguageSheetType? = null,
    val selectedSymbol: String? = null,
    val onSelected: (Language?) -> Any? = {}
) : BaseBottomSheetFragment<LanguagesSheetBinding>(LanguagesSheetBinding::inflate) {

    val preferences: PreferencesManager by inject()
    private val languageManager: LanguageManager by inject()
    private val flagLoader: DrawableImageLoader by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (sheetType == null) return dismiss()
        val languages = languageManager.getEnabledLanguages().filter {
            sheetType != LanguageSheetType.APP_LANGUAGE || it.localizedSymbol in languageManager.appLanguages
        }
        binding.rvLanguages.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLanguages.adapter = LanguageAdapter(languages)
    }

    private inner class LanguageAdapter(val languages: List<Language>) :
        RecyclerView.Adapter<LanguageViewHolder>() {

        override fun getItemCount() = languages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_language, parent, false)
        )

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val language = languages[position]
            flagLoader.loadImage(language.flag, null, holder.flagView)
            // The name in the translation language, or the language's own name without one.
            holder.nameView.text = language.translations[languageManager.getTranslationLanguageCode()]?.localizedName
                ?: language.localizedName
            holder.nameView.setTypeface(null, if (language.localizedSymbol == selectedSymbol) Typeface.BOLD else Typeface.NORMAL)
            holder.itemView.setOnClickListener { CallbackLambda(this@LanguagesBottomSheetDialog, 8).invoke(language) }
        }
    }

    private class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagView: ImageView = itemView.requireViewById(R.id.iv_language_flag)
        val nameView: TextView = itemView.requireViewById(R.id.tv_language_name)
    }
}
