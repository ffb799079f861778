/*
 * Holds the views of a flashcard layout with a FrameLayout root: two MaterialCardViews, two
 * FrameLayouts, a PictureView and six TextViews for in-language and out-language text, description
 * and example. inflate creates the layout and passes its root to bind. bind resolves the eleven
 * children by id one after another and either builds the binding from them or throws
 * NullPointerException naming the first id it could not find.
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
import com.solvedor.android.ui.view.PictureView;

/**
 * Binding for layout fragment_flashcard.
 */
public final class FragmentFlashcardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled by bind from the card with id cv_back, not cv_front.
   */
  @NonNull
  public final MaterialCardView flashcardCardOutFront;

  /**
   * Filled by bind from the card with id cv_front.
   */
  @NonNull
  public final MaterialCardView flashcardCardInFront;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flFront;

  /**
   * Filled from id pv_image_back; it is the only picture view this binding holds.
   */
  @NonNull
  public final PictureView flashcardItemPicture;

  /**
   * Filled from tv_in_lang_description. The other in-language views come from tv_in_lang_example
   * and tv_in_lang_text, and the three OutFront views come from the matching tv_out_lang ids.
   */
  @NonNull
  public final TextView flashcardItemInFrontDescription;

  @NonNull
  public final TextView flashcardItemInFrontExample;

  @NonNull
  public final TextView flashcardItemInFrontText;

  @NonNull
  public final TextView flashcardItemOutFrontDescription;

  @NonNull
  public final TextView flashcardItemOutFrontExample;

  @NonNull
  public final TextView flashcardItemOutFrontText;

  public FragmentFlashcardBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView flashcardCardOutFront,
      @NonNull MaterialCardView flashcardCardInFront, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flFront, @NonNull PictureView flashcardItemPicture,
      @NonNull TextView flashcardItemInFrontDescription,
      @NonNull TextView flashcardItemInFrontExample, @NonNull TextView flashcardItemInFrontText,
      @NonNull TextView flashcardItemOutFrontDescription,
      @NonNull TextView flashcardItemOutFrontExample, @NonNull TextView flashcardItemOutFrontText) {
    this.rootView = rootView;
    this.flashcardCardOutFront = flashcardCardOutFront;
    this.flashcardCardInFront = flashcardCardInFront;
    this.flBack = flBack;
    this.flFront = flFront;
    this.flashcardItemPicture = flashcardItemPicture;
    this.flashcardItemInFrontDescription = flashcardItemInFrontDescription;
    this.flashcardItemInFrontExample = flashcardItemInFrontExample;
    this.flashcardItemInFrontText = flashcardItemInFrontText;
    this.flashcardItemOutFrontDescription = flashcardItemOutFrontDescription;
    this.flashcardItemOutFrontExample = flashcardItemOutFrontExample;
    this.flashcardItemOutFrontText = flashcardItemOutFrontText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only provides layout params here; the view joins it through
    // addView and only when attachToParent is true. A null parent with that flag set throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_flashcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashcardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups run in the order the fields are declared, so with several views absent the message
    // names the earliest. For example, a layout lacking both fl_front and tv_in_lang_text reports
    // fl_front. The id variable is read only after a break, when it holds the failing id.
    missingId: {
      id = R.id.cv_back;
      MaterialCardView flashcardCardOutFront = ViewBindings.findChildViewById(rootView, id);
      if (flashcardCardOutFront == null) {
        break missingId;
      }

      id = R.id.cv_front;
      MaterialCardView flashcardCardInFront = ViewBindings.findChildViewById(rootView, id);
      if (flashcardCardInFront == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_front;
      FrameLayout flFront = ViewBindings.findChildViewById(rootView, id);
      if (flFront == null) {
        break missingId;
      }

      id = R.id.pv_image_back;
      PictureView flashcardItemPicture = ViewBindings.findChildViewById(rootView, id);
      if (flashcardItemPicture == null) {
        break missingId;
      }

      id = R.id.tv_in_lang_description;
      TextView flashcardItemInFrontDescription = ViewBindings.findChildViewById(rootView, id);
      if (flashcardItemInFrontDescription == null) {
        break missingId;
      }

      id = R.id.tv_in_lang_example;
      TextView flashcardItemInFrontExample = ViewBindings.findChildViewById(rootView, id);
      if (flashcardItemInFrontExample == null) {
        break missingId;
      }

      id = R.id.tv_in_lang_text;
      TextView flashcardItemInFrontText = ViewBindings.findChildViewById(rootView, id);
      if (flashcardItemInFrontText == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_description;
      TextView flashcardItemOutFrontDescription = ViewBindings.findChildViewById(rootView, id);
      if (flashcardItemOutFrontDescription == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_example;
      TextView flashcardItemOutFrontExample = ViewBindings.findChildViewById(rootView, id);
      if (flashcardItemOutFrontExample == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_text;
      TextView flashcardItemOutFrontText = ViewBindings.findChildViewById(rootView, id);
      if (flashcardItemOutFrontText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException even when all eleven children exist.
      return new FragmentFlashcardBinding((FrameLayout) rootView, flashcardCardOutFront,
          flashcardCardInFront, flBack, flFront, flashcardItemPicture,
          flashcardItemInFrontDescription, flashcardItemInFrontExample, flashcardItemInFrontText,
          flashcardItemOutFrontDescription, flashcardItemOutFrontExample,
          flashcardItemOutFrontText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/fl_front rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
