/*
 * Keeps direct references to the views of an answers dialog, so callers can reach them without
 * looking each one up again. Two constructors fill the same fields from different view types.
 * bindingType records which constructor ran: the first takes it as an argument and the second
 * fixes it at 2. The static bind method looks up each required child of an already inflated root
 * in a fixed order, and getRoot returns rootLayout for every type.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;
import com.solvedor.android.ui.view.PictureView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class AnswersDialogBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View actionButton;

  /**
   * Declared as a ViewGroup so it can hold either a FrameLayout from the first constructor or a
   * RecyclerView from the second.
   */
  @NonNull
  public final ViewGroup answersList;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View descriptionView;

  @NonNull
  public final View pictureView;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as Object because the first constructor stores a SwitchableBinding and the second a
   * LinearLayout, so callers must cast it according to bindingType.
   */
  @NonNull
  public final Object answersLayout;

  public AnswersDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView actionButton,
      @NonNull FrameLayout answersList, @NonNull ImageView closeIcon,
      @NonNull ImageView descriptionView, @NonNull PictureView pictureView,
      @NonNull TextView titleView, @NonNull SwitchableBinding answersLayout, int bindingType) {
    // The value is stored as given, without any range check.
    this.bindingType = bindingType;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.answersList = answersList;
    this.closeIcon = closeIcon;
    this.descriptionView = descriptionView;
    this.pictureView = pictureView;
    this.titleView = titleView;
    this.answersLayout = answersLayout;
  }

  public AnswersDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView answersList,
      @NonNull TextView titleView, @NonNull TextView descriptionView,
      @NonNull TextView pictureView, @NonNull LinearLayout answersLayout) {
    this.bindingType = 2;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.answersList = answersList;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.pictureView = pictureView;
    this.answersLayout = answersLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The switch has only a default branch, so bindingType never changes the result.
    switch (bindingType) {
      default: return rootLayout;
    }
  }

  @NonNull
  public static AnswersDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error message then reports.
    int id;
    missingId: {
      id = R.id.bt_action;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here, once the first two lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.rv_answers;
      RecyclerView answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.tv_answers;
      TextView answersLabel = ViewBindings.findChildViewById(rootView, id);
      if (answersLabel == null) {
        break missingId;
      }

      id = R.id.tv_answers_description;
      TextView answersDescription = ViewBindings.findChildViewById(rootView, id);
      if (answersDescription == null) {
        break missingId;
      }

      id = R.id.tv_answers_label;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.v_answers;
      LinearLayout answersLayout = ViewBindings.findChildViewById(rootView, id);
      if (answersLayout == null) {
        break missingId;
      }

      // The root is passed as both rootLayout and contentLayout, so the two fields refer to the
      // same view. tv_answers becomes titleView, tv_answers_description becomes descriptionView
      // and tv_answers_label becomes pictureView.
      return new AnswersDialogBinding(rootLayout, actionButton, close, rootLayout, answers,
          answersLabel, answersDescription, text, answersLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
