/*
 * Binds the activity_premium layout: bind looks up each required child in a fixed order, wraps the
 * three included layouts in their own bindings, and either builds the object or throws naming the
 * first missing id. inflate produces the tree and defers to bind. The aliases layoutLoading and
 * includedLayout are assigned in the constructor from vLoading and vErrorData, so each pair refers
 * to one binding object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.PrivacyTermsBinding;
import app.databinding.RetryStatusBinding;

import com.google.android.material.button.MaterialButton;
import com.solvedor.android.R;

/**
 * Binding for layout activity_premium.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; all other fields are descendants found under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btSubscribe;

  @NonNull
  public final EditText etVoucherCode;

  @NonNull
  public final FrameLayout flFooter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvRedeemVoucherCode;

  @NonNull
  public final TextView tvRestorePurchases;

  @NonNull
  public final TextView tvTrialText;

  @NonNull
  public final RetryStatusBinding vErrorData;

  /**
   * Binding over the included view at v_footer_privacy, made by PrivacyTermsBinding.bind.
   */
  @NonNull
  public final PrivacyTermsBinding vFooterPrivacy;

  @NonNull
  public final RetryStatusBinding vLoading;

  /** Same as {@link #vLoading}, under the name some callers use. */
  @NonNull
  public final RetryStatusBinding layoutLoading;

  /** Same as {@link #vErrorData}, under the name some callers use. */
  @NonNull
  public final RetryStatusBinding includedLayout;

  /**
   * Twelve references come in and fourteen fields are set: the two alias fields take no parameter
   * of their own.
   */
  public ActivityPremiumBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btSubscribe,
      @NonNull EditText etVoucherCode, @NonNull FrameLayout flFooter, @NonNull ImageView ivClose,
      @NonNull NestedScrollView nsvContent, @NonNull TextView tvRedeemVoucherCode,
      @NonNull TextView tvRestorePurchases, @NonNull TextView tvTrialText,
      @NonNull RetryStatusBinding vErrorData, @NonNull PrivacyTermsBinding vFooterPrivacy,
      @NonNull RetryStatusBinding vLoading) {
    this.rootView = rootView;
    this.btSubscribe = btSubscribe;
    this.etVoucherCode = etVoucherCode;
    this.flFooter = flFooter;
    this.ivClose = ivClose;
    this.nsvContent = nsvContent;
    this.tvRedeemVoucherCode = tvRedeemVoucherCode;
    this.tvRestorePurchases = tvRestorePurchases;
    this.tvTrialText = tvTrialText;
    this.vErrorData = vErrorData;
    this.vFooterPrivacy = vFooterPrivacy;
    this.vLoading = vLoading;
    // Copying the references rather than binding again keeps each alias pointing at the same
    // RetryStatusBinding instance, so a change made through either name is seen through the other.
    this.layoutLoading = vLoading;
    this.includedLayout = vErrorData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent still supplies
    // layout params, and addView below does the attaching, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The block is left only by break on a null lookup or by the return at its end. For example,
    // with tv_trial_text absent, the lookups for v_error_data, v_footer_privacy and vLoading never
    // run.
    missingId: {
      id = R.id.bt_subscribe;
      MaterialButton btSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btSubscribe == null) {
        break missingId;
      }

      id = R.id.et_voucher_code;
      EditText etVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (etVoucherCode == null) {
        break missingId;
      }

      id = R.id.fl_footer;
      FrameLayout flFooter = ViewBindings.findChildViewById(rootView, id);
      if (flFooter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tv_redeem_voucher_code;
      TextView tvRedeemVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemVoucherCode == null) {
        break missingId;
      }

      id = R.id.tv_restore_purchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      id = R.id.tv_trial_text;
      TextView tvTrialText = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialText == null) {
        break missingId;
      }

      id = R.id.v_error_data;
      View vErrorDataView = ViewBindings.findChildViewById(rootView, id);
      if (vErrorDataView == null) {
        break missingId;
      }
      // vErrorData and vLoading are both RetryStatusBinding but made by different factories: bind
      // here and bindProgressBar below.
      RetryStatusBinding vErrorData = RetryStatusBinding.bind(vErrorDataView);

      id = R.id.v_footer_privacy;
      View vFooterPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (vFooterPrivacyView == null) {
        break missingId;
      }
      PrivacyTermsBinding vFooterPrivacy = PrivacyTermsBinding.bind(vFooterPrivacyView);

      id = R.id.vLoading;
      View vLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingView == null) {
        break missingId;
      }
      RetryStatusBinding vLoading = RetryStatusBinding.bindProgressBar(vLoadingView);

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPremiumBinding((FrameLayout) rootView, btSubscribe, etVoucherCode,
          flFooter, ivClose, nsvContent, tvRedeemVoucherCode, tvRestorePurchases, tvTrialText,
          vErrorData, vFooterPrivacy, vLoading);
    }
    // getResourceName turns the int left in id into a name of the form package:type/entry, e.g.
    // com.solvedor.android:id/tv_trial_text, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
