/*
 * Holds the views of layout activity_wiki_details under a CoordinatorLayout root: an app bar, a
 * collapsing toolbar layout, a RecyclerView, a toolbar and a title TextView. inflate builds the
 * tree, adds it to a parent only on request, and passes it to bind. bind looks the five ids up in
 * a fixed order. It either returns one binding holding all of them or throws, naming the first id
 * it could not find. The fields are final, so the binding keeps the views it found and never looks
 * them up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.solvedor.android.R;

/**
 * Binding for layout activity_wiki_details.
 */
public final class ActivityWikiDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout cblHeader;

  @NonNull
  public final RecyclerView rvSections;

  @NonNull
  public final MaterialToolbar tbWiki;

  @NonNull
  public final TextView tvTitle;

  public ActivityWikiDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout cblHeader,
      @NonNull RecyclerView rvSections, @NonNull MaterialToolbar tbWiki, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cblHeader = cblHeader;
    this.rvSections = rvSections;
    this.tbWiki = tbWiki;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWikiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent gives the root no layout params from a container and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWikiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root; with true it would return parent, which
    // is not the CoordinatorLayout that bind expects.
    View root = inflater.inflate(R.layout.activity_wiki_details, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWikiDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      // The lookups run in field order. If app_bar and cbl_header are found but rv_sections is
      // not, id still holds rv_sections when the block breaks, and the exception names it.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cbl_header;
      CollapsingToolbarLayout cblHeader = ViewBindings.findChildViewById(rootView, id);
      if (cblHeader == null) {
        break missingId;
      }

      id = R.id.rv_sections;
      RecyclerView rvSections = ViewBindings.findChildViewById(rootView, id);
      if (rvSections == null) {
        break missingId;
      }

      id = R.id.tb_wiki;
      MaterialToolbar tbWiki = ViewBindings.findChildViewById(rootView, id);
      if (tbWiki == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout, or it throws
      // ClassCastException.
      return new ActivityWikiDetailsBinding((CoordinatorLayout) rootView, appBar, cblHeader,
          rvSections, tbWiki, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception; it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
