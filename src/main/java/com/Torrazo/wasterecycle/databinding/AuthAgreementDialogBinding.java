/*
 * Binds the auth_agreement_dialog layout, a LinearLayout root with cancel and confirm buttons and
 * a platform WebView, so dialog code can reach the three views as final fields. The inflate
 * overloads and bind work as in the other bindings here: inflate builds the tree, and bind finds
 * each required child in order and throws if one is absent.
 */
package com.Torrazo.wasterecycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.wasterecycle.R;

public final class AuthAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button authAgremmentBtnCancel;

  @NonNull
  public final Button authAgremmentBtnConfirm;

  /**
   * This is android.webkit.WebView, unlike the web views in ActivityWebviewBinding.
   */
  @NonNull
  public final WebView authAgremmentWebview;

  private AuthAgreementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button authAgremmentBtnCancel, @NonNull Button authAgremmentBtnConfirm,
      @NonNull WebView authAgremmentWebview) {
    this.rootView = rootView;
    this.authAgremmentBtnCancel = authAgremmentBtnCancel;
    this.authAgremmentBtnConfirm = authAgremmentBtnConfirm;
    this.authAgremmentWebview = authAgremmentWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to addView, so the parent can still supply layout
    // parameters; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthAgreementDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auth_agremment_btn_cancel;
      Button authAgremmentBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (authAgremmentBtnCancel == null) {
        break missingId;
      }

      id = R.id.auth_agremment_btn_confirm;
      Button authAgremmentBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (authAgremmentBtnConfirm == null) {
        break missingId;
      }

      id = R.id.auth_agremment_webview;
      WebView authAgremmentWebview = ViewBindings.findChildViewById(rootView, id);
      if (authAgremmentWebview == null) {
        break missingId;
      }

      // Returned only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new AuthAgreementDialogBinding((LinearLayout) rootView, authAgremmentBtnCancel,
          authAgremmentBtnConfirm, authAgremmentWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view, for example package:id/auth_agremment_webview when only
    // the web view is absent, since the two button lookups before it succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
