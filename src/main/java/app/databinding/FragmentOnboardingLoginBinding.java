/*
 * Wraps the login screen's layout, rooted in a FrameLayout, in an object that holds direct
 * references to its Facebook and Google sign-in buttons, login button, email and password fields
 * with their input layouts, forgot-password text, privacy footer and loading overlay. An instance
 * comes either from inflate, which builds the layout and passes its root on to bind, or from bind
 * called on a view tree that already exists. bind looks each child up by id in a fixed order,
 * stops at the first one that is absent and throws an exception naming that id. Once built, the
 * object only holds these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding for layout fragment_onboarding_login.
 */
public final class FragmentOnboardingLoginBinding implements ViewBinding {
  /**
   * The layout's outermost view, handed back by getRoot; bind casts whatever view it is given to
   * FrameLayout at the constructor call, so a root of another type ends in a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Taken from the view with id bt_facebook; several fields here carry names unlike their ids, so
   * the mapping lives in bind.
   */
  @NonNull
  public final LoginButton facebookButton;

  @NonNull
  public final SignInButton googleButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText tietEmail;

  @NonNull
  public final TextInputEditText tietPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView forgotPassword;

  /**
   * A nested binding built from the view with id v_footer_privacy rather than that view itself.
   */
  @NonNull
  public final PrivacyTermsBinding privacyTerms;

  @NonNull
  public final FrameLayout loadingView;

  public FragmentOnboardingLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LoginButton facebookButton, @NonNull SignInButton googleButton,
      @NonNull MaterialButton loginButton, @NonNull TextInputEditText tietEmail,
      @NonNull TextInputEditText tietPassword, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPassword, @NonNull TextView forgotPassword,
      @NonNull PrivacyTermsBinding privacyTerms, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.loginButton = loginButton;
    this.tietEmail = tietEmail;
    this.tietPassword = tietPassword;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.forgotPassword = forgotPassword;
    this.privacyTerms = privacyTerms;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent;
    // parent, when present, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_onboarding_login, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out of this block past the constructor to the shared throw; for
    // example, if bt_facebook is found but bt_google is not, id still holds R.id.bt_google at the
    // break and no later lookup runs.
    missingId: {
      id = R.id.bt_facebook;
      LoginButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.bt_google;
      SignInButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.bt_log_in;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tiet_email;
      TextInputEditText tietEmail = ViewBindings.findChildViewById(rootView, id);
      if (tietEmail == null) {
        break missingId;
      }

      id = R.id.tiet_password;
      TextInputEditText tietPassword = ViewBindings.findChildViewById(rootView, id);
      if (tietPassword == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.v_footer_privacy;
      View privacyTermsView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermsView == null) {
        break missingId;
      }
      // Bound as soon as its view is found, so this runs before vLoading is looked up.
      PrivacyTermsBinding privacyTerms = PrivacyTermsBinding.bind(privacyTermsView);

      id = R.id.vLoading;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new FragmentOnboardingLoginBinding((FrameLayout) rootView, facebookButton,
          googleButton, loginButton, tietEmail, tietPassword, tilEmail, tilPassword,
          forgotPassword, privacyTerms, loadingView);
    }
    // getResourceName turns the numeric id into its resource name for the message; this is reached
    // only through a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
