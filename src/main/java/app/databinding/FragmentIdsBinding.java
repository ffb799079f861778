/*
 * Holds the views of a layout showing a device id and a Firebase token, each with an ImageView
 * beside it, under a LinearLayout root. inflate creates the layout and passes the root to bind.
 * bind looks the four children up by id and either calls the constructor or throws
 * NullPointerException naming the first id not found. The constructor stores each TextView twice,
 * under its own name and an alias, so either field reaches the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout fragment_ids.
 */
public final class FragmentIdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from id iv_device_id.
   */
  @NonNull
  public final ImageView copyUuidButton;

  /**
   * Filled from id iv_firebase_token.
   */
  @NonNull
  public final ImageView copyTokenButton;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvFirebaseToken;

  /** Same as {@link #tvDeviceId}, under the name some callers use. */
  @NonNull
  public final TextView deviceUuidText;

  /** Same as {@link #tvFirebaseToken}, under the name some callers use. */
  @NonNull
  public final TextView firebaseTokenText;

  public FragmentIdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyUuidButton,
      @NonNull ImageView copyTokenButton, @NonNull TextView tvDeviceId,
      @NonNull TextView tvFirebaseToken) {
    this.rootView = rootView;
    this.copyUuidButton = copyUuidButton;
    this.copyTokenButton = copyTokenButton;
    this.tvDeviceId = tvDeviceId;
    this.tvFirebaseToken = tvFirebaseToken;
    this.deviceUuidText = tvDeviceId;
    this.firebaseTokenText = tvFirebaseToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, because attachToRoot is false; the parent only lends
    // layout params. The addView below attaches the view, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups run iv_device_id, iv_firebase_token, tv_device_id, tv_firebase_token. The first null
    // breaks out with id set to that resource, and the throw below reports it.
    missingId: {
      id = R.id.iv_device_id;
      ImageView copyUuidButton = ViewBindings.findChildViewById(rootView, id);
      if (copyUuidButton == null) {
        break missingId;
      }

      id = R.id.iv_firebase_token;
      ImageView copyTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (copyTokenButton == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_firebase_token;
      TextView tvFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseToken == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentIdsBinding((LinearLayout) rootView, copyUuidButton, copyTokenButton,
          tvDeviceId, tvFirebaseToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
