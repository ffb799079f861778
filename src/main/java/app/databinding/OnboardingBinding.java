/*
 * Binds activity_onboarding. bind finds the continue button, the tab strip and the slide pager
 * under a ConstraintLayout root. The constructor stores them along with nextButton, viewPager and
 * pager, extra names for the button and the pager. inflate creates the tree and passes it to bind,
 * so both entry points end in the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.solvedor.android.R;

/**
 * Binding for layout activity_onboarding.
 */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btContinue;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final ViewPager2 vpSlides;

  /** Same as {@link #btContinue}, under the name some callers use. */
  @NonNull
  public final MaterialButton nextButton;

  /** Same as {@link #vpSlides}, under the name some callers use. */
  @NonNull
  public final ViewPager2 viewPager;

  /** Same as {@link #vpSlides}, under the name some callers use. */
  @NonNull
  public final ViewPager2 pager;

  public OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btContinue,
      @NonNull TabLayout tlTabs, @NonNull ViewPager2 vpSlides) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.tlTabs = tlTabs;
    this.vpSlides = vpSlides;
    // The three aliases are plain copies of the references, so viewPager, pager and vpSlides are
    // one ViewPager2, and nextButton is btContinue.
    this.nextButton = btContinue;
    this.viewPager = vpSlides;
    this.pager = vpSlides;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the onboarding root, not the parent, reaches bind; a true
    // attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.bt_continue;
      MaterialButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.vp_slides;
      ViewPager2 vpSlides = ViewBindings.findChildViewById(rootView, id);
      if (vpSlides == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children were found, so a wrong
      // root class surfaces as ClassCastException rather than the missing-view message.
      return new OnboardingBinding((ConstraintLayout) rootView, btContinue, tlTabs, vpSlides);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name; for example, a layout without tl_tabs yields a
    // message ending in id/tl_tabs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
