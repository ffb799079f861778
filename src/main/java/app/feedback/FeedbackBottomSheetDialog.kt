/*
 * Lazily injects the FeedbackService presenter through Koin and, once the view exists, hands taps
 * on the send button to a ViewClickListener.
 */
package app.feedback

import android.os.Bundle
import android.view.View
import app.databinding.FeedbackBinding
import app.listeners.ViewClickListener
import org.koin.android.ext.android.inject
import ui.base.PresenterBottomSheetFragment

/**
 * The in-app feedback form of signed-in users: one text field and a send button.
 */
class FeedbackBottomSheetDialog :
    PresenterBottomSheetFragment<FeedbackBinding, FeedbackService>(FeedbackBinding::inflate) {

    /**
     * Resolved on first read, not when the sheet is constructed.
     */
    override val presenter: FeedbackService by inject()

    /**
     * The same instance as presenter, under the name callers read.
     */
    val viewModel: FeedbackService
        get() = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener gets the binding and this sheet along with its kind.
        binding.btSend.setOnClickListener(ViewClickListener(20, binding, this))
    }
}
