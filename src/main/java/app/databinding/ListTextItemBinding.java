/*
 * Binds item_list_place_item, a card holding a FrameLayout and a text view. bind finds both
 * beneath the card and builds the binding with type 1, and both inflate overloads feed a freshly
 * inflated tree into bind.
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

import com.google.android.material.card.MaterialCardView;
import com.solvedor.android.R;

/**
 * Binding for layout item_list_place_item.
 */
public final class ListTextItemBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView textView;

  public ListTextItemBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout container,
      @NonNull TextView textView, int bindingType) {
    // bindingType is chosen by the caller; bind always passes 1, so any other value comes only
    // from code that calls this constructor directly.
    this.bindingType = bindingType;
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the card itself is returned; attachToParent then adds it by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTextItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after both children were found, so a layout with
      // another root class throws ClassCastException here rather than the missing-view message.
      return new ListTextItemBinding((MaterialCardView) rootView, container, textView, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
