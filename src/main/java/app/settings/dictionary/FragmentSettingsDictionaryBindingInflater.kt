/*
 * Builds a FragmentSettingsDictionaryBinding by inflating the dictionary settings layout,
 * optionally attaching it to the container, then looking up each required child view. Because it
 * implements the (LayoutInflater, ViewGroup?, Boolean) function type, it can be passed wherever
 * such a function is expected.
 */
package app.settings.dictionary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentSettingsDictionaryBinding
import com.solvedor.android.R

object FragmentSettingsDictionaryBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsDictionaryBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentSettingsDictionaryBinding {
        // Inflated with attach false so the layout root itself is returned rather than the parent;
        // attaching is done by hand below.
        val root = inflater.inflate(R.layout.fragment_settings_dictionary, container, false)

        if (attach) {
            // Calling with attach true and a null container throws NullPointerException here.
            container!!.addView(root)
        }

        // Looks up a required child view; a missing one is reported by its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup throws NullPointerException naming the missing id's resource, so a binding
        // is never built with an absent view.
        val clInLang = findRequired<ConstraintLayout>(R.id.cl_in_lang)
        val clOutLang = findRequired<ConstraintLayout>(R.id.cl_out_lang)
        val ivInChoice = findRequired<ImageView>(R.id.iv_in_choice)
        val ivInFlag = findRequired<ImageView>(R.id.iv_in_flag)
        val ivOutChoice = findRequired<ImageView>(R.id.iv_out_choice)
        val ivOutFlag = findRequired<ImageView>(R.id.iv_out_flag)
        val llSwap = findRequired<LinearLayout>(R.id.ll_swap)
        val swSearchBoth = findRequired<SwitchCompat>(R.id.sw_search_both)
        val tvInLang = findRequired<TextView>(R.id.tv_in_lang)
        val tvOutLang = findRequired<TextView>(R.id.tv_out_lang)

        // The cast throws ClassCastException if the layout's root is not a ScrollView.
        return FragmentSettingsDictionaryBinding(
            root as ScrollView,
            clInLang,
            clOutLang,
            ivInChoice,
            ivInFlag,
            ivOutChoice,
            ivOutFlag,
            llSwap,
            swSearchBoth,
            tvInLang,
            tvOutLang
        )
    }
}
