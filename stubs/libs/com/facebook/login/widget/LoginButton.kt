// Stand-in for the Facebook SDK: the "Continue with Facebook" button; a press starts a login for the
// permissions set, and its result goes to the callback registered on the button.
package com.facebook.login.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class LoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var permissions: List<String> = emptyList()
    private var fragment: Fragment? = null
    private var callbackManager: CallbackManager? = null

    init {
        if (text.isNullOrEmpty()) text = "Continue with Facebook"
        super.setOnClickListener { LoginManager.getInstance().logIn(fragment, permissions, callbackManager) }
    }

    fun setPermissions(vararg permissions: String) {
        this.permissions = permissions.toList()
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        this.callbackManager = callbackManager
        LoginManager.getInstance().registerCallback(callbackManager, callback)
    }
}
