/*
 * Binds the activity_splash layout: a RelativeLayout root with a login button, an image and a
 * version label. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * the three children in order and returns a binding only when all are present.
 */
package com.Torrazo.wasterecycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.wasterecycle.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView imageView1;

  /**
   * Holds the root again under another name; it is the same RelativeLayout that rootView holds and
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLinearLayout;

  @NonNull
  public final TextView textVersion;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView imageView1, @NonNull RelativeLayout rootLinearLayout,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.imageView1 = imageView1;
    this.rootLinearLayout = rootLinearLayout;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout parameters; attachment is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // Taken by casting the root instead of by a search, so it can never trigger the missing-view
      // error; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootLinearLayout = (RelativeLayout) rootView;

      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, btnLogin, imageView1,
          rootLinearLayout, textVersion);
    }
    // Example: with btnLogin and imageView1 present but textVersion absent, id is R.id.textVersion
    // at the break, so the message names textVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
