/*
 * Binds the views of an example list section. Three constructors each fix bindingType (1, 2 or 0)
 * and fill the shared fields from different view types. inflate builds the row from
 * item_list_section_example, optionally attaches it to the parent, then looks up seven required
 * children in order and throws a NullPointerException that names the first id it cannot find.
 * getRoot chooses the root by bindingType.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;
import com.solvedor.android.ui.view.ExercisePropertiesView;
import com.google.android.material.card.MaterialCardView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExampleSectionBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  /**
   * Holds a LinearLayout for type 1 and a MaterialCardView for types 0 and 2.
   */
  @NonNull
  public final ViewGroup cardView;

  /**
   * Holds an ExpandableLayout for type 1, a FrameLayout for type 2 and an ExercisePropertiesView
   * for type 0.
   */
  @NonNull
  public final ViewGroup expandLayout;

  @NonNull
  public final TextView commentLabelView;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView inLangView;

  @NonNull
  public final TextView outLangLabelView;

  /**
   * Holds a TextView for type 1, a LinearLayout for type 2 and an ImageView for type 0.
   */
  @NonNull
  public final View outLangView;

  /**
   * Holds any View for type 1, a TextView for type 2 and an ImageView for type 0.
   */
  @NonNull
  public final View bookmarkView;

  public ExampleSectionBinding(@NonNull LinearLayout cardView, @NonNull ExpandableLayout expandLayout,
      @NonNull TextView commentView, @NonNull TextView commentLabelView,
      @NonNull TextView inLangView, @NonNull TextView outLangLabelView,
      @NonNull TextView outLangView, @NonNull View bookmarkView) {
    this.bindingType = 1;
    this.cardView = cardView;
    this.expandLayout = expandLayout;
    this.commentView = commentView;
    this.commentLabelView = commentLabelView;
    this.inLangView = inLangView;
    this.outLangLabelView = outLangLabelView;
    this.outLangView = outLangView;
    this.bookmarkView = bookmarkView;
  }

  @NonNull
  public static ExampleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated row itself rather than the parent,
    // while the parent still supplies layout parameters; attaching is done separately just below.
    View view = inflater.inflate(R.layout.item_list_section_example, parent, false);
    int id;
    // The row is added before the lookups, so if a child is missing the exception is thrown after
    // the row is already in the parent.
    if (attachToParent) {
      parent.addView(view);
    }
    missingId: {
      id = R.id.el_examples;
      // Each lookup stores its id first, so a break leaves the failing id in place for the error
      // message.
      ExpandableLayout examples = (ExpandableLayout) ViewBindings.findChildViewById(view, id);
      if (examples == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView comment = (TextView) ViewBindings.findChildViewById(view, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.tv_comment_label;
      TextView commentLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.tv_in_lang_text;
      TextView inLang = (TextView) ViewBindings.findChildViewById(view, id);
      if (inLang == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_label;
      TextView outLangLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (outLangLabel == null) {
        break missingId;
      }

      id = R.id.tv_out_lang_text;
      TextView outLang = (TextView) ViewBindings.findChildViewById(view, id);
      if (outLang == null) {
        break missingId;
      }

      id = R.id.vBookmark;
      View bookmark = ViewBindings.findChildViewById(view, id);
      if (bookmark == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and this constructor sets type 1, so every binding made
      // by inflate has type 1.
      return new ExampleSectionBinding((LinearLayout) view, examples, comment, commentLabel, inLang,
          outLangLabel, outLang, bookmark);
    }

    String name = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (bindingType) {
      // Case order inside a switch does not matter: type 1 returns the LinearLayout, and every
      // other type goes through getCardView.
      default: return getCardView();
      case 1: return (LinearLayout) cardView;
    }
  }

  @NonNull
  public MaterialCardView getCardView() {
    switch (bindingType) {
      default: return (MaterialCardView) cardView;
    }
  }

  public ExampleSectionBinding(@NonNull MaterialCardView cardView, @NonNull FrameLayout expandLayout,
      @NonNull LinearLayout outLangView, @NonNull TextView commentView,
      @NonNull TextView commentLabelView, @NonNull TextView inLangView,
      @NonNull TextView outLangLabelView, @NonNull TextView bookmarkView) {
    this.bindingType = 2;
    this.cardView = cardView;
    this.expandLayout = expandLayout;
    this.outLangView = outLangView;
    this.commentView = commentView;
    this.commentLabelView = commentLabelView;
    this.inLangView = inLangView;
    this.outLangLabelView = outLangLabelView;
    this.bookmarkView = bookmarkView;
  }

  public ExampleSectionBinding(@NonNull MaterialCardView cardView,
      @NonNull ExercisePropertiesView expandLayout, @NonNull ImageView outLangView,
      @NonNull ImageView bookmarkView, @NonNull TextView commentView,
      @NonNull TextView commentLabelView, @NonNull TextView inLangView,
      @NonNull TextView outLangLabelView) {
    this.bindingType = 0;
    this.cardView = cardView;
    this.expandLayout = expandLayout;
    this.outLangView = outLangView;
    this.bookmarkView = bookmarkView;
    this.commentView = commentView;
    this.commentLabelView = commentLabelView;
    this.inLangView = inLangView;
    this.outLangLabelView = outLangLabelView;
  }
}
