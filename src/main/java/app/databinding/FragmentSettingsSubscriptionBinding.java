/*
 * Wraps the subscription settings layout, rooted in a LinearLayout, in an object holding its three
 * text views: a manage-subscription label, a status label and a valid-till label. inflate builds
 * the layout and passes its root to bind, which checks the three ids in order and throws at the
 * first one absent, naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout fragment_settings_subscription.
 */
public final class FragmentSettingsSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvManageSubscription;

  /**
   * Filled from id tv_subscription_status; the field name does not match the id.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvSubscriptionValidTill;

  public FragmentSettingsSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvManageSubscription, @NonNull TextView statusText,
      @NonNull TextView tvSubscriptionValidTill) {
    this.rootView = rootView;
    this.tvManageSubscription = tvManageSubscription;
    this.statusText = statusText;
    this.tvSubscriptionValidTill = tvSubscriptionValidTill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root, not parent, is returned for bind; it is
    // added to parent by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSubscriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Any null lookup breaks out with id on that lookup; for example, if tv_subscription_status is
    // missing, the message names it and tv_subscription_valid_till is not checked.
    missingId: {
      id = R.id.tv_manage_subscription;
      TextView tvManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSubscription == null) {
        break missingId;
      }

      id = R.id.tv_subscription_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_subscription_valid_till;
      TextView tvSubscriptionValidTill = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionValidTill == null) {
        break missingId;
      }

      return new FragmentSettingsSubscriptionBinding((LinearLayout) rootView, tvManageSubscription,
          statusText, tvSubscriptionValidTill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
