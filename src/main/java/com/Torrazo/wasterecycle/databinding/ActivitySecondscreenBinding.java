/*
 * Wraps the activity_secondscreen layout, whose root is a ScrollView with one required WebView
 * inside; the inflate overloads and bind are its entry points, and both inflate paths end in bind.
 */
package com.Torrazo.wasterecycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.wasterecycle.R;

public final class ActivitySecondscreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WebView SecondWV;

  /**
   * Same object as rootView: bind assigns both from a single cast of the root, so this field needs
   * no lookup and can never be the missing view.
   */
  @NonNull
  public final ScrollView rootLinearLayout;

  private ActivitySecondscreenBinding(@NonNull ScrollView rootView, @NonNull WebView SecondWV,
      @NonNull ScrollView rootLinearLayout) {
    this.rootView = rootView;
    this.SecondWV = SecondWV;
    this.rootLinearLayout = rootLinearLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the view manually afterwards; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_secondscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.SecondWV;
      WebView SecondWV = ViewBindings.findChildViewById(rootView, id);
      if (SecondWV == null) {
        break missingId;
      }

      // The root itself serves as this view, so no search is made; a root that is not a ScrollView
      // makes this cast throw ClassCastException before construction.
      ScrollView rootLinearLayout = (ScrollView) rootView;

      return new ActivitySecondscreenBinding((ScrollView) rootView, SecondWV, rootLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
