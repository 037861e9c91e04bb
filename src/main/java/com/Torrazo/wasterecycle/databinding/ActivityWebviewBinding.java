/*
 * Binds the activity_webview layout: a RelativeLayout root holding three containers, two images,
 * one label and three web views. The web view fields use the WebView class imported from
 * com.tencent.smtt.sdk rather than the platform android.webkit.WebView, so callers work with that
 * type's API. As in the other bindings, each inflate path hands the tree to bind. bind checks the
 * nine searched views in order and returns a binding only if all are present.
 */
package com.Torrazo.wasterecycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.wasterecycle.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RltImage;

  @NonNull
  public final RelativeLayout RltMain;

  @NonNull
  public final RelativeLayout RltvNoNet;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same object as rootView, taken by a cast in bind rather than by a search.
   */
  @NonNull
  public final RelativeLayout rootLinearLayout;

  @NonNull
  public final TextView textView1;

  /**
   * Declared with the imported WebView type; bind assigns the lookup result without an explicit
   * cast, so a view with this id of a different class fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final WebView webView1;

  @NonNull
  public final WebView webView2;

  @NonNull
  public final WebView webView3;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RltImage,
      @NonNull RelativeLayout RltMain, @NonNull RelativeLayout RltvNoNet,
      @NonNull ImageView imageView10, @NonNull ImageView imageView2,
      @NonNull RelativeLayout rootLinearLayout, @NonNull TextView textView1,
      @NonNull WebView webView1, @NonNull WebView webView2, @NonNull WebView webView3) {
    this.rootView = rootView;
    this.RltImage = RltImage;
    this.RltMain = RltMain;
    this.RltvNoNet = RltvNoNet;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.rootLinearLayout = rootLinearLayout;
    this.textView1 = textView1;
    this.webView1 = webView1;
    this.webView2 = webView2;
    this.webView3 = webView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attachment to the addView call below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine searches run in declared order; the first one that returns null ends the block
      // with id still set to that view's resource id.
      id = R.id.RltImage;
      RelativeLayout RltImage = ViewBindings.findChildViewById(rootView, id);
      if (RltImage == null) {
        break missingId;
      }

      id = R.id.RltMain;
      RelativeLayout RltMain = ViewBindings.findChildViewById(rootView, id);
      if (RltMain == null) {
        break missingId;
      }

      id = R.id.RltvNoNet;
      RelativeLayout RltvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (RltvNoNet == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // No lookup for this one: the root itself is used, so a root that is not a RelativeLayout
      // fails this cast with ClassCastException.
      RelativeLayout rootLinearLayout = (RelativeLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      id = R.id.webView2;
      WebView webView2 = ViewBindings.findChildViewById(rootView, id);
      if (webView2 == null) {
        break missingId;
      }

      id = R.id.webView3;
      WebView webView3 = ViewBindings.findChildViewById(rootView, id);
      if (webView3 == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) rootView, RltImage, RltMain, RltvNoNet,
          imageView10, imageView2, rootLinearLayout, textView1, webView1, webView2, webView3);
    }
    // Example: if only webView3 is absent, the eight earlier lookups succeed, id ends as
    // R.id.webView3, and the message ends with a name of the form package:id/webView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
