/*
 * Holds typed references to the views of the activity_newlandpay layout so callers can reach its
 * 21 child views without looking each up by id. A caller either inflates the layout through one of
 * the inflate overloads or passes an already inflated tree to bind. Both paths end in bind, which
 * looks up every required child once and fails fast if any one is absent. The binding keeps the
 * root LinearLayout and each child in a final field, so the references are fixed for the binding's
 * life.
 */
package com.Torrazo.wasterecycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.wasterecycle.R;

public final class ActivityNewlandpayBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind fills it by
   * casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView rather than Button, so only TextView methods are available on it without
   * a cast.
   */
  @NonNull
  public final TextView btnAggScanConsume;

  @NonNull
  public final TextView btnCash;

  @NonNull
  public final TextView btnConsume;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edtAmt;

  @NonNull
  public final EditText edtCounterNo;

  @NonNull
  public final EditText edtDiscountAmt;

  @NonNull
  public final EditText edtLsOrderNo;

  @NonNull
  public final EditText edtOperId;

  @NonNull
  public final EditText edtOrderNo;

  @NonNull
  public final EditText edtQrCodeParam;

  @NonNull
  public final EditText edtSn;

  @NonNull
  public final EditText edtTotalAmt;

  @NonNull
  public final LinearLayout llQrCodeParam;

  @NonNull
  public final ScrollView svLeft;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRecv;

  @NonNull
  public final TextView tvResMsg;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTransId;

  /**
   * Private, so instances come only from bind, which has found every argument in the tree before
   * construction; the constructor only stores references and does no checks of its own.
   */
  private ActivityNewlandpayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAggScanConsume, @NonNull TextView btnCash, @NonNull TextView btnConsume,
      @NonNull Button btnOk, @NonNull EditText edtAmt, @NonNull EditText edtCounterNo,
      @NonNull EditText edtDiscountAmt, @NonNull EditText edtLsOrderNo,
      @NonNull EditText edtOperId, @NonNull EditText edtOrderNo, @NonNull EditText edtQrCodeParam,
      @NonNull EditText edtSn, @NonNull EditText edtTotalAmt, @NonNull LinearLayout llQrCodeParam,
      @NonNull ScrollView svLeft, @NonNull TextView tvLeft, @NonNull TextView tvMessage,
      @NonNull TextView tvRecv, @NonNull TextView tvResMsg, @NonNull TextView tvSend,
      @NonNull TextView tvTransId) {
    this.rootView = rootView;
    this.btnAggScanConsume = btnAggScanConsume;
    this.btnCash = btnCash;
    this.btnConsume = btnConsume;
    this.btnOk = btnOk;
    this.edtAmt = edtAmt;
    this.edtCounterNo = edtCounterNo;
    this.edtDiscountAmt = edtDiscountAmt;
    this.edtLsOrderNo = edtLsOrderNo;
    this.edtOperId = edtOperId;
    this.edtOrderNo = edtOrderNo;
    this.edtQrCodeParam = edtQrCodeParam;
    this.edtSn = edtSn;
    this.edtTotalAmt = edtTotalAmt;
    this.llQrCodeParam = llQrCodeParam;
    this.svLeft = svLeft;
    this.tvLeft = tvLeft;
    this.tvMessage = tvMessage;
    this.tvRecv = tvRecv;
    this.tvResMsg = tvResMsg;
    this.tvSend = tvSend;
    this.tvTransId = tvTransId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, typed as LinearLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityNewlandpayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewlandpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets the parent supply layout parameters
    // during inflation, while this method alone decides attachment; when attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_newlandpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so the same missing-view check applies however the
    // binding is created.
    return bind(root);
  }

  @NonNull
  public static ActivityNewlandpayBinding bind(@NonNull View rootView) {
    // Always holds the last resource id tried, so when a lookup fails the error below can name
    // that exact view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with break instead
    // of nesting 21 if statements; the code after the block is reached only through such a break.
    missingId: {
      id = R.id.btn_aggScanConsume;
      // Lookups run in a fixed order and stop at the first null, so when several views are missing
      // only the first one in this order is reported.
      TextView btnAggScanConsume = ViewBindings.findChildViewById(rootView, id);
      if (btnAggScanConsume == null) {
        break missingId;
      }

      id = R.id.btn_cash;
      TextView btnCash = ViewBindings.findChildViewById(rootView, id);
      if (btnCash == null) {
        break missingId;
      }

      id = R.id.btn_consume;
      TextView btnConsume = ViewBindings.findChildViewById(rootView, id);
      if (btnConsume == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edt_amt;
      EditText edtAmt = ViewBindings.findChildViewById(rootView, id);
      if (edtAmt == null) {
        break missingId;
      }

      id = R.id.edt_counterNo;
      EditText edtCounterNo = ViewBindings.findChildViewById(rootView, id);
      if (edtCounterNo == null) {
        break missingId;
      }

      id = R.id.edt_discount_amt;
      EditText edtDiscountAmt = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscountAmt == null) {
        break missingId;
      }

      id = R.id.edt_lsOrderNo;
      EditText edtLsOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (edtLsOrderNo == null) {
        break missingId;
      }

      id = R.id.edt_operId;
      EditText edtOperId = ViewBindings.findChildViewById(rootView, id);
      if (edtOperId == null) {
        break missingId;
      }

      id = R.id.edt_orderNo;
      EditText edtOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (edtOrderNo == null) {
        break missingId;
      }

      id = R.id.edt_qrCodeParam;
      EditText edtQrCodeParam = ViewBindings.findChildViewById(rootView, id);
      if (edtQrCodeParam == null) {
        break missingId;
      }

      id = R.id.edt_sn;
      EditText edtSn = ViewBindings.findChildViewById(rootView, id);
      if (edtSn == null) {
        break missingId;
      }

      id = R.id.edt_total_amt;
      EditText edtTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalAmt == null) {
        break missingId;
      }

      id = R.id.ll_qrCodeParam;
      LinearLayout llQrCodeParam = ViewBindings.findChildViewById(rootView, id);
      if (llQrCodeParam == null) {
        break missingId;
      }

      id = R.id.sv_left;
      ScrollView svLeft = ViewBindings.findChildViewById(rootView, id);
      if (svLeft == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_recv;
      TextView tvRecv = ViewBindings.findChildViewById(rootView, id);
      if (tvRecv == null) {
        break missingId;
      }

      id = R.id.tv_resMsg;
      TextView tvResMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvResMsg == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_transId;
      TextView tvTransId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransId == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the cast throws ClassCastException if the root
      // of the passed tree is not a LinearLayout, even though every child was found.
      return new ActivityNewlandpayBinding((LinearLayout) rootView, btnAggScanConsume, btnCash,
          btnConsume, btnOk, edtAmt, edtCounterNo, edtDiscountAmt, edtLsOrderNo, edtOperId,
          edtOrderNo, edtQrCodeParam, edtSn, edtTotalAmt, llQrCodeParam, svLeft, tvLeft, tvMessage,
          tvRecv, tvResMsg, tvSend, tvTransId);
    }
    // Example: if the tree lacks btn_ok, the break leaves id set to R.id.btn_ok, and
    // getResourceName returns a name of the form package:id/btn_ok, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
