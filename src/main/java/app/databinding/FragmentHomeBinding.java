package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for layout fragment_home, built by HomeBindingInflater: the five sections are included
 * layouts bound there (badges, next lessons and the premium card as MessageDialogBinding, the
 * flashcard decks and the recommended exercises as SectionListBinding).
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout flashcardsShimmer;

  @NonNull
  public final ShimmerFrameLayout lessonsShimmer;

  @NonNull
  public final ShimmerFrameLayout recommendedExercisesShimmer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MessageDialogBinding badgesSection;

  @NonNull
  public final SectionListBinding flashcardsSection;

  @NonNull
  public final MessageDialogBinding layoutLessons;

  @NonNull
  public final MessageDialogBinding homeCard;

  @NonNull
  public final SectionListBinding exercisesSection;

  /** Same as {@link #lessonsShimmer}, under the name some callers use. */
  @NonNull
  public final ShimmerFrameLayout slLessons;

  /** Same as {@link #badgesSection}, under the name some callers use. */
  @NonNull
  public final MessageDialogBinding badges;

  /** Same as {@link #flashcardsSection}, under the name some callers use. */
  @NonNull
  public final SectionListBinding recommendedSection;

  /** Same as {@link #layoutLessons}, under the name some callers use. */
  @NonNull
  public final MessageDialogBinding introCard;

  /** Same as {@link #layoutLessons}, under the name some callers use. */
  @NonNull
  public final MessageDialogBinding messageDialog;

  public FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout flashcardsShimmer, @NonNull ShimmerFrameLayout lessonsShimmer,
      @NonNull ShimmerFrameLayout recommendedExercisesShimmer, @NonNull MaterialToolbar toolbar,
      @NonNull MessageDialogBinding badgesSection, @NonNull SectionListBinding flashcardsSection,
      @NonNull MessageDialogBinding layoutLessons, @NonNull MessageDialogBinding homeCard,
      @NonNull SectionListBinding exercisesSection) {
    this.rootView = rootView;
    this.flashcardsShimmer = flashcardsShimmer;
    this.lessonsShimmer = lessonsShimmer;
    this.recommendedExercisesShimmer = recommendedExercisesShimmer;
    this.toolbar = toolbar;
    this.badgesSection = badgesSection;
    this.flashcardsSection = flashcardsSection;
    this.layoutLessons = layoutLessons;
    this.homeCard = homeCard;
    this.exercisesSection = exercisesSection;
    this.slLessons = lessonsShimmer;
    this.badges = badgesSection;
    this.recommendedSection = flashcardsSection;
    this.introCard = layoutLessons;
    this.messageDialog = layoutLessons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
