/*
 * Shows a tappable keyboard of text keys in a flex-wrapping list, plus back, forward and backspace
 * cards. setItems builds a shuffled adapter of keys. A tap normally hides the key, passes it to
 * the key action listener and reports when every key is hidden, while resetKey brings a key back.
 * Both lateinit fields must be set first: the listener by setOnKeyActionListener before any tap,
 * and the adapter by setItems before resetKey or updateBackspaceVisibility read it.
 */
package com.solvedor.android.ui.view

import adapter.KeyItemsAdapter
import adapter.hideItemView
import adapter.selectItemView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import app.databinding.MessageDialogBinding
import extensions.invisible
import extensions.show
import kotlin.random.Random
import keyboard.KeyActionListener
import app.viewmodel.KeyViewModel

class KeyboardView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    lateinit var keyItemsAdapter: KeyItemsAdapter
    lateinit var keyActionListener: KeyActionListener
    var isReadOnly = false
    /**
     * Number of keys from the last setItems, compared with the count of visible keys.
     */
    private var itemCount = 0
    /**
     * Read at each tap, so switching it needs no rebuild. While true, taps only select the key
     * view.
     */
    var isSelectionEnabled = false

    private val binding: MessageDialogBinding

    // The binding holds the three navigation keys as close, extra and title views.
    private val MessageDialogBinding.cvBack: View get() = closeView
    private val MessageDialogBinding.cvBackspace: View get() = extraView as View
    private val MessageDialogBinding.cvForward: View get() = titleView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_keyboard, this, false)
        addView(view)

        // Finds a required child view, failing with the resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val cvBack = requireChild<MaterialCardView>(R.id.cv_back)
        val cvBackspace = requireChild<MaterialCardView>(R.id.cv_backspace)
        val cvForward = requireChild<MaterialCardView>(R.id.cv_forward)
        val rvKeyboards = requireChild<RecyclerView>(R.id.rv_keyboards)

        binding = MessageDialogBinding(view as ConstraintLayout, cvBack, cvBackspace, cvForward, rvKeyboards, 5)

        cvBack.setOnClickListener { keyActionListener.onBack() }
        cvForward.setOnClickListener { keyActionListener.onForward() }
        cvBackspace.setOnClickListener { keyActionListener.onBackspace() }
    }

    fun resetKey(keyViewModel: KeyViewModel?) {
        if (isReadOnly.not()) {
            keyViewModel?.let { model ->
                var position = RecyclerView.NO_POSITION
                // Matches with ==. position comes from indexOf, the first item equal to model, and
                // stays NO_POSITION when nothing matches.
                keyItemsAdapter.items.forEach { loopCharModel ->
                    if (loopCharModel == model) {
                        loopCharModel.isHidden = false
                        position = keyItemsAdapter.items.indexOf(loopCharModel)
                    }
                }
                keyItemsAdapter.notifyItemChanged(position)
            }
        }
    }

    fun hideNavigation() {
        binding.cvBack.invisible()
        binding.cvForward.invisible()
    }

    fun updateBackspaceVisibility() {
        with(binding.cvBackspace) {
            when {
                isReadOnly -> show()
                // The backspace is hidden only while every key is still visible, meaning none has
                // been used. With 4 keys and 1 hidden, 3 differs from 4 and it shows. Read-only
                // keyboards always show it.
                keyItemsAdapter.items.filter { it.isHidden.not() }.size == itemCount -> invisible()
                else -> show()
            }
        }
    }

    fun setItems(
        items: List<String>,
        isReadOnly: Boolean,
        isNavigationVisible: Boolean
    ) {
        // Stored before the adapter is built because its click handler reads itemCount at tap
        // time.
        this@KeyboardView.itemCount = items.size
        this@KeyboardView.isReadOnly = isReadOnly

        (binding.messageView as RecyclerView).apply {
            layoutManager = FlexboxLayoutManager(this@KeyboardView.context)
            setHasFixedSize(true)

            // Each key becomes a visible model with a random id, and the list is shuffled so keys
            // appear in random order.
            keyItemsAdapter = KeyItemsAdapter(
                items = items.map {
                    KeyViewModel(
                        id = Random.nextInt(),
                        key = it,
                        isHidden = false
                    )
                }.shuffled().toMutableList(),
                clickListener = { view, item ->
                    if (isSelectionEnabled) {
                        // Selection mode neither hides the key nor calls the listener.
                        view.selectItemView()
                    } else {
                        // A single key is never hidden, so it remains tappable; nor are the keys of
                        // a reusable (read-only) keyboard.
                        if (itemCount > 1 && !isReadOnly) view.hideItemView()
                        keyActionListener.invoke(item)
                        // Once the last key is used, the exercise may be checked.
                        if (keyItemsAdapter.items.all { it.isHidden }) keyActionListener.onAllKeysHidden()
                    }
                }
            )

            adapter = keyItemsAdapter
        }

        // Navigation cards are shown or made invisible on every call, so a reused keyboard does
        // not keep the earlier setting.
        if (isNavigationVisible) {
            binding.cvBack.show()
            binding.cvForward.show()
        } else hideNavigation()
    }

    fun setOnKeyActionListener(onKeyActionListener: KeyActionListener) {
        keyActionListener = onKeyActionListener
    }
}
