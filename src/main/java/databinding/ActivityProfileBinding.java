/*
 * Binds the activity_profile layout under a LinearLayout root. inflate builds the tree and passes
 * it to bind, which finds each required child by id in order, wraps the vLoading include with
 * RetryStatusBinding.bindProgressBar, and throws naming the first id it cannot find. The layout
 * field is set to the same object as vLoading.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.RetryStatusBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvedor.android.R;

/**
 * Binding for layout activity_profile.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The LinearLayout root handed out by getRoot; every field below sits beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView svProfile;

  @NonNull
  public final MaterialToolbar tbProfile;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailNotConfirmed;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvResendConfirmationEmail;

  @NonNull
  public final RetryStatusBinding vLoading;

  /** Same as {@link #vLoading}, under the name some callers use. */
  @NonNull
  public final RetryStatusBinding layout;

  /**
   * No parameter exists for layout; it is filled from vLoading, so both final fields always hold
   * one instance.
   */
  public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ScrollView svProfile,
      @NonNull MaterialToolbar tbProfile, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailNotConfirmed, @NonNull TextView tvLoginType,
      @NonNull TextView tvResendConfirmationEmail, @NonNull RetryStatusBinding vLoading) {
    this.rootView = rootView;
    this.svProfile = svProfile;
    this.tbProfile = tbProfile;
    this.tvEmail = tvEmail;
    this.tvEmailNotConfirmed = tvEmailNotConfirmed;
    this.tvLoginType = tvLoginType;
    this.tvResendConfirmationEmail = tvResendConfirmationEmail;
    this.vLoading = vLoading;
    this.layout = vLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attachment is done separately by addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Any null lookup breaks to the throw below with id still set to that view. For example, a
    // missing tv_login_type skips the tv_resend_confirmation_email and vLoading lookups.
    missingId: {
      id = R.id.sv_profile;
      ScrollView svProfile = ViewBindings.findChildViewById(rootView, id);
      if (svProfile == null) {
        break missingId;
      }

      id = R.id.tb_profile;
      MaterialToolbar tbProfile = ViewBindings.findChildViewById(rootView, id);
      if (tbProfile == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_not_confirmed;
      TextView tvEmailNotConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNotConfirmed == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_resend_confirmation_email;
      TextView tvResendConfirmationEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvResendConfirmationEmail == null) {
        break missingId;
      }

      id = R.id.vLoading;
      View vLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingView == null) {
        break missingId;
      }
      // Only the root of the include is checked before wrapping; anything bindProgressBar needs
      // inside it is left to that method.
      RetryStatusBinding vLoading = RetryStatusBinding.bindProgressBar(vLoadingView);

      // Casting fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, svProfile, tbProfile, tvEmail,
          tvEmailNotConfirmed, tvLoginType, tvResendConfirmationEmail, vLoading);
    }
    // getResourceName gives a package:type/entry string, e.g.
    // com.solvedor.android:id/tv_login_type, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
