/*
 * Holds typed references to the views of the parking payment scan layout, including the barcode
 * scanner, back and pay buttons, info row and title. inflate builds the tree from
 * R.layout.activity_ui_parking_payment_scan and passes its root to bind. bind looks up every child
 * by ID and either returns a binding or throws, naming the first ID not found. getRoot returns the
 * root ConstraintLayout for the caller to display.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import gov.torreria.traffic.etraffic.R;

public final class ActivityUiParkingPaymentScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final AppCompatImageView txtInfo;

  @NonNull
  public final TextView txtTitle;

  private ActivityUiParkingPaymentScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull DecoratedBarcodeView barcodeView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnPay,
      @NonNull LinearLayoutCompat llInfo, @NonNull AppCompatImageView txtInfo,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barcodeView = barcodeView;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.llInfo = llInfo;
    this.txtInfo = txtInfo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUiParkingPaymentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand, so bind always gets the inflated
   * root rather than the parent, while a non-null parent still supplies its LayoutParams.
   * attachToParent true needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static ActivityUiParkingPaymentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ui_parking_payment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUiParkingPaymentScanBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed lookup it names the absent view.
    int id;
    // A null lookup breaks past the return to the throw. Lookups run in field order, so when
    // several views are absent only the first is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayoutCompat llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      AppCompatImageView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityUiParkingPaymentScanBinding((ConstraintLayout) rootView, appbar,
          barcodeView, btnBack, btnPay, llInfo, txtInfo, txtTitle);
    }
    // getResourceName yields the full name, of the form package:id/btnPay when btnPay is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
