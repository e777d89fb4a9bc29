/*
 * Binds the parking payment page layout: inflate builds the view tree from
 * R.layout.fragment_parking_payment_page and passes it to bind, which looks up seven LinearLayout
 * buttons and the info TextView by id. The private constructor runs only after every lookup
 * succeeds, so a returned binding never holds a null view. If a lookup fails, bind throws instead
 * and names the first id it could not find. Callers can also call bind directly on a tree that is
 * already inflated, as long as its root is a FrameLayout.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentParkingPaymentPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view is final and set once by the constructor, from a reference that bind has
   * already checked for null.
   */
  @NonNull
  public final LinearLayout btnMonthlyTicketPurchase;

  @NonNull
  public final LinearLayout btnParkingFee;

  @NonNull
  public final LinearLayout btnPayByAccount;

  @NonNull
  public final LinearLayout btnPayByBarcode;

  @NonNull
  public final LinearLayout btnPayByCredit;

  @NonNull
  public final LinearLayout btnPayByMobile;

  @NonNull
  public final LinearLayout btnTowQuery;

  @NonNull
  public final TextView info;

  /**
   * Private, so bind is the only way to create an instance; the constructor copies the references
   * without checking them again.
   */
  private FragmentParkingPaymentPageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnMonthlyTicketPurchase, @NonNull LinearLayout btnParkingFee,
      @NonNull LinearLayout btnPayByAccount, @NonNull LinearLayout btnPayByBarcode,
      @NonNull LinearLayout btnPayByCredit, @NonNull LinearLayout btnPayByMobile,
      @NonNull LinearLayout btnTowQuery, @NonNull TextView info) {
    this.rootView = rootView;
    this.btnMonthlyTicketPurchase = btnMonthlyTicketPurchase;
    this.btnParkingFee = btnParkingFee;
    this.btnPayByAccount = btnPayByAccount;
    this.btnPayByBarcode = btnPayByBarcode;
    this.btnPayByCredit = btnPayByCredit;
    this.btnPayByMobile = btnPayByMobile;
    this.btnTowQuery = btnTowQuery;
    this.info = info;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentParkingPaymentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingPaymentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that container, while the actual add is left to the next step.
    View root = inflater.inflate(R.layout.fragment_parking_payment_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingPaymentPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_monthly_ticket_purchase;
      // Lookups run in field order and stop at the first miss, so if both the fee button and the
      // tow button were absent, only btn_parking_fee would be reported.
      LinearLayout btnMonthlyTicketPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthlyTicketPurchase == null) {
        break missingId;
      }

      id = R.id.btn_parking_fee;
      LinearLayout btnParkingFee = ViewBindings.findChildViewById(rootView, id);
      if (btnParkingFee == null) {
        break missingId;
      }

      id = R.id.btn_payByAccount;
      LinearLayout btnPayByAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnPayByAccount == null) {
        break missingId;
      }

      id = R.id.btn_payByBarcode;
      LinearLayout btnPayByBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnPayByBarcode == null) {
        break missingId;
      }

      id = R.id.btn_payByCredit;
      LinearLayout btnPayByCredit = ViewBindings.findChildViewById(rootView, id);
      if (btnPayByCredit == null) {
        break missingId;
      }

      id = R.id.btn_payByMobile;
      LinearLayout btnPayByMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnPayByMobile == null) {
        break missingId;
      }

      id = R.id.btn_tow_query;
      LinearLayout btnTowQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnTowQuery == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even after all child lookups
      // have succeeded.
      return new FragmentParkingPaymentPageBinding((FrameLayout) rootView,
          btnMonthlyTicketPurchase, btnParkingFee, btnPayByAccount, btnPayByBarcode,
          btnPayByCredit, btnPayByMobile, btnTowQuery, info);
    }
    // id still holds the view that failed, giving e.g.
    // "gov.torreria.traffic.etraffic:id/btn_parking_fee" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of the throw, inflate either returns a fully bound object or fails, and never
    // returns a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
