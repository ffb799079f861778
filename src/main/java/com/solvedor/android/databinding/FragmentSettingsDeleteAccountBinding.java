/*
 * Binds fragment_settings_delete_account: a FrameLayout root with a delete button, a content
 * LinearLayout, a cancel TextView and an included loading view wrapped in a RetryStatusBinding.
 * inflate creates the layout and hands it to bind. bind looks the four views up in a fixed order
 * and stops at the first one absent, naming it in a NullPointerException. The loading binding is
 * exposed twice, as vLoading and loadingContainer.
 */
package com.solvedor.android.databinding;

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

import app.databinding.RetryStatusBinding;

import com.google.android.material.button.MaterialButton;
import com.solvedor.android.R;

/**
 * Binding for layout fragment_settings_delete_account.
 */
public final class FragmentSettingsDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RetryStatusBinding vLoading;

  /** Same as {@link #vLoading}, under the name some callers use. */
  @NonNull
  public final RetryStatusBinding loadingContainer;

  /**
   * Each field is assigned once from these arguments. loadingContainer receives the same vLoading
   * object, so state changed through either name is seen through the other.
   */
  public FragmentSettingsDeleteAccountBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull LinearLayout llContent,
      @NonNull TextView cancelButton, @NonNull RetryStatusBinding vLoading) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.llContent = llContent;
    this.cancelButton = cancelButton;
    this.vLoading = vLoading;
    this.loadingContainer = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_settings_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDeleteAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Field names differ from ids: deleteButton comes from bt_delete_account and cancelButton
      // from tv_cancel. If both are missing, only bt_delete_account is reported, because it is
      // checked first.
      id = R.id.bt_delete_account;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.vLoading;
      // The include is found as a plain View and wrapped only after the null check, so
      // bindProgressBar is reached only with a found view, and a missing include is reported by
      // its id.
      View vLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingView == null) {
        break missingId;
      }
      RetryStatusBinding vLoading = RetryStatusBinding.bindProgressBar(vLoadingView);

      return new FragmentSettingsDeleteAccountBinding((FrameLayout) rootView, deleteButton,
          llContent, cancelButton, vLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
