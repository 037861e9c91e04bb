/*
 * Binds the activity_update_process layout, a RelativeLayout root with a download button and a
 * progress bar, and exposes the two as final public fields. Both inflate overloads end in bind, so
 * a layout lacking either view fails with the same exception.
 */
package com.Torrazo.wasterecycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.wasterecycle.R;

public final class ActivityUpdateProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityUpdateProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button downloadButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the optional attach happens through
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // downloadButton is searched first, so if both views are missing the error names
      // downloadButton, not progressBar.
      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityUpdateProcessBinding((RelativeLayout) rootView, downloadButton,
          progressBar);
    }
    // Reached only through a break; at that point id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
