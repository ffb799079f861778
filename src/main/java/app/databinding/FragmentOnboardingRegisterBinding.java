/*
 * Wraps the registration screen's layout, rooted in a FrameLayout, in an object holding direct
 * references to its register button, login row, email, password and confirm-password fields with
 * their input layouts, privacy footer and loading overlay. inflate builds the layout and passes
 * its root to bind, and bind can also be used on a view tree that already exists. bind checks ten
 * ids in a fixed order and throws at the first absent one, naming it, so a returned instance has
 * every reference set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solvedor.android.R;

/**
 * Binding for layout fragment_onboarding_register.
 */
public final class FragmentOnboardingRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout when constructing, so a root of
   * another type ends in a ClassCastException after all lookups have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btRegister;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * Filled from id tiet_confirm_password, and tilRepeatPassword from til_confirm_password; these
   * field names do not follow their ids.
   */
  @NonNull
  public final TextInputEditText etRepeatPassword;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout tilRepeatPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * A nested binding created from the view with id v_footer_privacy.
   */
  @NonNull
  public final PrivacyTermsBinding vFooterPrivacy;

  @NonNull
  public final FrameLayout vLoading;

  public FragmentOnboardingRegisterBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btRegister, @NonNull LinearLayout llLogin,
      @NonNull TextInputEditText etRepeatPassword, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPassword, @NonNull TextInputLayout tilRepeatPassword,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull PrivacyTermsBinding vFooterPrivacy, @NonNull FrameLayout vLoading) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.llLogin = llLogin;
    this.etRepeatPassword = etRepeatPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tilRepeatPassword = tilRepeatPassword;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.vFooterPrivacy = vFooterPrivacy;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself instead of parent; parent
    // still shapes the root's layout parameters before the manual addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_register, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRegisterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A lookup that returns null breaks here with id still set to that lookup; for example, if
    // bt_register and ll_login are found but tiet_confirm_password is not, the message names
    // tiet_confirm_password and the remaining seven ids are never checked.
    missingId: {
      id = R.id.bt_register;
      MaterialButton btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tiet_confirm_password;
      TextInputEditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.tiet_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tiet_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.til_confirm_password;
      TextInputLayout tilRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRepeatPassword == null) {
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

      id = R.id.v_footer_privacy;
      View vFooterPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (vFooterPrivacyView == null) {
        break missingId;
      }
      // Runs as soon as its view is found, before vLoading has been looked up.
      PrivacyTermsBinding vFooterPrivacy = PrivacyTermsBinding.bind(vFooterPrivacyView);

      id = R.id.vLoading;
      FrameLayout vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      return new FragmentOnboardingRegisterBinding((FrameLayout) rootView, btRegister, llLogin,
          etRepeatPassword, etEmail, etPassword, tilRepeatPassword, tilEmail, tilPassword,
          vFooterPrivacy, vLoading);
    }
    // Only reached through a break, so id names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
