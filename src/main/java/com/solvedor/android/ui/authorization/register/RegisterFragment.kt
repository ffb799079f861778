/*
 * Registration screen whose presenter is resolved lazily on the first getPresenter call.
 * onViewCreated attaches the submit handler and the terms and privacy link handlers, and onResume
 * logs a screen event each time the screen returns to the foreground.
 */
package com.solvedor.android.ui.authorization.register

import android.os.Bundle
import android.view.View
import app.databinding.FragmentRegisterBinding
import app.listeners.ViewClickListener
import app.login.KoinLazyResolver
import app.register.LinkClickListener
import app.register.RegisterBindingInflater
import app.register.RegisterPresenter
import app.register.RegisterView
import ui.base.PresenterFragment

class RegisterFragment : PresenterFragment<FragmentRegisterBinding>(RegisterBindingInflater), RegisterView {
    /**
     * Same resolver as LoginFragment with index 1, resolved once under a lock.
     */
    private val presenter: Lazy<RegisterPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 1)) as Lazy<RegisterPresenter>

    override fun getPresenter(): RegisterPresenter {
        return presenter.value
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreenEvent("register_screen", "RegisterFragment")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Returns before wiring when the binding is null, leaving the buttons without listeners.
        val fragmentRegisterBinding = binding ?: return
        val submitButton = fragmentRegisterBinding.submitButton
        // The listener receives both this fragment and the binding.
        val registerClickListener = ViewClickListener(1, this, fragmentRegisterBinding)
        submitButton.setOnClickListener(registerClickListener)

        // Both links share LinkClickListener and differ only by index.
        fragmentRegisterBinding.privacyTerms.termsView.setOnClickListener(LinkClickListener(this, 0))
        fragmentRegisterBinding.privacyTerms.privacyView.setOnClickListener(LinkClickListener(this, 1))

    }
}
