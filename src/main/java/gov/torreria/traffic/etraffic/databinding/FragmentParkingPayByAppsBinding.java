/*
 * Binds the fragment_parking_pay_by_apps layout, a LinearLayout root, to eleven LinearLayout
 * fields whose ids begin with btn_payApp. Callers inflate through either overload or pass an
 * existing tree to bind. bind looks up the eleven ids in declaration order, stops at the first one
 * absent and throws with its resource name, so a returned binding holds every one of them.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

/**
 * Every field shares the LinearLayout type, the same type as the root, so nothing in the types
 * tells one field's view from another's or from the root.
 */
public final class FragmentParkingPayByAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnPayAppAcerItsPay;

  @NonNull
  public final LinearLayout btnPayAppAutopassPAy;

  @NonNull
  public final LinearLayout btnPayAppEastCardPay;

  @NonNull
  public final LinearLayout btnPayAppGamaPay;

  @NonNull
  public final LinearLayout btnPayAppIcashPay;

  @NonNull
  public final LinearLayout btnPayAppIpassPay;

  @NonNull
  public final LinearLayout btnPayAppJkoPay;

  @NonNull
  public final LinearLayout btnPayAppOnePaidPay;

  @NonNull
  public final LinearLayout btnPayAppOpelPay;

  @NonNull
  public final LinearLayout btnPayAppPiPay;

  @NonNull
  public final LinearLayout btnPayAppPxPay;

  /**
   * All twelve parameters are LinearLayout, so the compiler cannot catch arguments passed in the
   * wrong order; the call in bind must follow this list one for one or views end up in the wrong
   * fields.
   */
  private FragmentParkingPayByAppsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnPayAppAcerItsPay, @NonNull LinearLayout btnPayAppAutopassPAy,
      @NonNull LinearLayout btnPayAppEastCardPay, @NonNull LinearLayout btnPayAppGamaPay,
      @NonNull LinearLayout btnPayAppIcashPay, @NonNull LinearLayout btnPayAppIpassPay,
      @NonNull LinearLayout btnPayAppJkoPay, @NonNull LinearLayout btnPayAppOnePaidPay,
      @NonNull LinearLayout btnPayAppOpelPay, @NonNull LinearLayout btnPayAppPiPay,
      @NonNull LinearLayout btnPayAppPxPay) {
    this.rootView = rootView;
    this.btnPayAppAcerItsPay = btnPayAppAcerItsPay;
    this.btnPayAppAutopassPAy = btnPayAppAutopassPAy;
    this.btnPayAppEastCardPay = btnPayAppEastCardPay;
    this.btnPayAppGamaPay = btnPayAppGamaPay;
    this.btnPayAppIcashPay = btnPayAppIcashPay;
    this.btnPayAppIpassPay = btnPayAppIpassPay;
    this.btnPayAppJkoPay = btnPayAppJkoPay;
    this.btnPayAppOnePaidPay = btnPayAppOnePaidPay;
    this.btnPayAppOpelPay = btnPayAppOpelPay;
    this.btnPayAppPiPay = btnPayAppPiPay;
    this.btnPayAppPxPay = btnPayAppPxPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingPayByAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingPayByAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attachment is left to the
    // addView call that follows.
    View root = inflater.inflate(R.layout.fragment_parking_pay_by_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the checking, so both inflate overloads throw the same missing-view exception if
    // the layout lacks one of the ids.
    return bind(root);
  }

  @NonNull
  public static FragmentParkingPayByAppsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order matches the field order; if the fourth and eleventh ids are both absent,
      // three lookups succeed, the fourth breaks out with id set to it, and the exception names
      // the fourth alone.
      id = R.id.btn_payAppAcerItsPay;
      LinearLayout btnPayAppAcerItsPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppAcerItsPay == null) {
        break missingId;
      }

      id = R.id.btn_payAppAutopassPAy;
      LinearLayout btnPayAppAutopassPAy = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppAutopassPAy == null) {
        break missingId;
      }

      id = R.id.btn_payAppEastCardPay;
      LinearLayout btnPayAppEastCardPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppEastCardPay == null) {
        break missingId;
      }

      id = R.id.btn_payAppGamaPay;
      LinearLayout btnPayAppGamaPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppGamaPay == null) {
        break missingId;
      }

      id = R.id.btn_payAppIcashPay;
      LinearLayout btnPayAppIcashPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppIcashPay == null) {
        break missingId;
      }

      id = R.id.btn_payAppIpassPay;
      LinearLayout btnPayAppIpassPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppIpassPay == null) {
        break missingId;
      }

      id = R.id.btn_payAppJkoPay;
      LinearLayout btnPayAppJkoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppJkoPay == null) {
        break missingId;
      }

      id = R.id.btn_payAppOnePaidPay;
      LinearLayout btnPayAppOnePaidPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppOnePaidPay == null) {
        break missingId;
      }

      id = R.id.btn_payAppOpelPay;
      LinearLayout btnPayAppOpelPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppOpelPay == null) {
        break missingId;
      }

      id = R.id.btn_payAppPiPay;
      LinearLayout btnPayAppPiPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppPiPay == null) {
        break missingId;
      }

      id = R.id.btn_payAppPxPay;
      LinearLayout btnPayAppPxPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAppPxPay == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view, which is what the non-null fields
      // rely on.
      return new FragmentParkingPayByAppsBinding((LinearLayout) rootView, btnPayAppAcerItsPay,
          btnPayAppAutopassPAy, btnPayAppEastCardPay, btnPayAppGamaPay, btnPayAppIcashPay,
          btnPayAppIpassPay, btnPayAppJkoPay, btnPayAppOnePaidPay, btnPayAppOpelPay,
          btnPayAppPiPay, btnPayAppPxPay);
    }
    // Runs only via a break, so id is the last id assigned, that of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
