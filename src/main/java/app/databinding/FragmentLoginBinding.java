/*
 * Holds the views of a login layout with a FrameLayout root: Facebook and Google sign-in buttons,
 * a MaterialButton, a LinearLayout, email and password fields with their TextInputLayouts, a
 * TextView, an included privacy footer and a FrameLayout. inflate creates the layout and passes
 * its root to bind. bind finds the eleven children by id in a fixed order, wraps the footer as a
 * PrivacyTermsBinding, and builds the binding or throws NullPointerException naming the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solvedor.android.R;

/**
 * Binding for layout fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoginButton facebookLoginButton;

  @NonNull
  public final SignInButton googleLoginButton;

  /**
   * Filled from id bt_log_in.
   */
  @NonNull
  public final MaterialButton registerButton;

  /**
   * Filled from id ll_register, and typed as a LinearLayout rather than a button class.
   */
  @NonNull
  public final LinearLayout guestButton;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Filled from id tv_forgot_password.
   */
  @NonNull
  public final TextView emailLoginButton;

  /**
   * Nested binding over the view with id v_footer_privacy, built by PrivacyTermsBinding.bind.
   */
  @NonNull
  public final PrivacyTermsBinding privacyTerms;

  /**
   * Filled from id vLoading. Here that id is bound directly as a FrameLayout, while the lessons
   * and onboarding bindings wrap their vLoading view as a RetryStatusBinding.
   */
  @NonNull
  public final FrameLayout progressContainer;

  public FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LoginButton facebookLoginButton, @NonNull SignInButton googleLoginButton,
      @NonNull MaterialButton registerButton, @NonNull LinearLayout guestButton,
      @NonNull TextInputEditText emailEdit, @NonNull TextInputEditText passwordEdit,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView emailLoginButton, @NonNull PrivacyTermsBinding privacyTerms,
      @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.registerButton = registerButton;
    this.guestButton = guestButton;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.emailLoginButton = emailLoginButton;
    this.privacyTerms = privacyTerms;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater only borrows layout params from a non-null parent.
    // Attaching is done by addView, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The first missing id breaks out with id still set to it. For example, a layout without
    // tiet_password and til_email reports tiet_password, which is looked up first.
    missingId: {
      id = R.id.bt_facebook;
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.bt_google;
      SignInButton googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.bt_log_in;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.tiet_email;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.tiet_password;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = R.id.v_footer_privacy;
      // The footer is fetched as a plain View and checked for null before
      // PrivacyTermsBinding.bind, so its absence is reported through the throw below under
      // v_footer_privacy.
      View privacyTermsView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermsView == null) {
        break missingId;
      }
      PrivacyTermsBinding privacyTerms = PrivacyTermsBinding.bind(privacyTermsView);

      id = R.id.vLoading;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; another root type throws ClassCastException.
      return new FragmentLoginBinding((FrameLayout) rootView, facebookLoginButton,
          googleLoginButton, registerButton, guestButton, emailEdit, passwordEdit, emailLayout,
          passwordLayout, emailLoginButton, privacyTerms, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
