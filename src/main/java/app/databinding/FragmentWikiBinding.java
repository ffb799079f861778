/*
 * Wraps the wiki layout, rooted in a LinearLayout, in an object holding its tab strip, a
 * ViewPager2 and a nested RetryStatusBinding for the error area. inflate builds the layout and
 * hands its root to bind, which checks three ids in order and throws at the first one absent,
 * naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solvedor.android.R;

/**
 * Binding for layout fragment_wiki.
 */
public final class FragmentWikiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding built from the view with id v_error_data rather than that view itself.
   */
  @NonNull
  public final RetryStatusBinding errorData;

  @NonNull
  public final ViewPager2 pager;

  public FragmentWikiBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull RetryStatusBinding errorData, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.errorData = errorData;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWikiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not parent; parent must be non-null
    // when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_wiki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWikiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // For example, if v_error_data is found but vpTab is not, RetryStatusBinding.bind has already
    // run when the break happens and the message names vpTab.
    missingId: {
      id = R.id.tlTab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_error_data;
      View errorDataView = ViewBindings.findChildViewById(rootView, id);
      if (errorDataView == null) {
        break missingId;
      }
      RetryStatusBinding errorData = RetryStatusBinding.bind(errorDataView);

      id = R.id.vpTab;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentWikiBinding((LinearLayout) rootView, tabLayout, errorData, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
