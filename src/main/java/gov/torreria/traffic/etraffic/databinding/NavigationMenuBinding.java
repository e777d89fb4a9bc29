/*
 * Binds the navigation_menu layout, whose root is a LinearLayout, to thirteen LinearLayout fields
 * and thirteen TextView fields, paired by name such as llBike and tvBike. The one-argument inflate
 * delegates to the three-argument form, which inflates without attaching, adds the root to the
 * parent only on request, and passes it to bind. bind finds all twenty-six views under the root in
 * a fixed order and either builds the binding or throws, naming the first view it could not find.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class NavigationMenuBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ll field has a tv field with the same suffix, but the two are looked up separately by id,
   * so an id missing from the layout makes bind throw even if its partner is present.
   */
  @NonNull
  public final LinearLayout llBike;

  @NonNull
  public final LinearLayout llBus;

  @NonNull
  public final LinearLayout llElectric;

  @NonNull
  public final LinearLayout llHsr;

  @NonNull
  public final LinearLayout llParking;

  @NonNull
  public final LinearLayout llParkingQuery;

  @NonNull
  public final LinearLayout llParkingSpot;

  @NonNull
  public final LinearLayout llPenaltyQuery;

  @NonNull
  public final LinearLayout llTMRT;

  @NonNull
  public final LinearLayout llTaxi;

  @NonNull
  public final LinearLayout llTimeTraffic;

  @NonNull
  public final LinearLayout llTowingQuery;

  @NonNull
  public final LinearLayout llTra;

  @NonNull
  public final TextView tvBike;

  @NonNull
  public final TextView tvBus;

  @NonNull
  public final TextView tvElectric;

  @NonNull
  public final TextView tvHsr;

  @NonNull
  public final TextView tvParking;

  @NonNull
  public final TextView tvParkingQuery;

  @NonNull
  public final TextView tvParkingSpot;

  @NonNull
  public final TextView tvPenaltyQuery;

  @NonNull
  public final TextView tvTMRT;

  @NonNull
  public final TextView tvTaxi;

  @NonNull
  public final TextView tvTimeTraffic;

  @NonNull
  public final TextView tvTowingQuery;

  @NonNull
  public final TextView tvTra;

  /**
   * Private so that instances come only from bind, which ensures every argument is non-null before
   * calling it; the argument order mirrors both the field order and the lookup order.
   */
  private NavigationMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBike,
      @NonNull LinearLayout llBus, @NonNull LinearLayout llElectric, @NonNull LinearLayout llHsr,
      @NonNull LinearLayout llParking, @NonNull LinearLayout llParkingQuery,
      @NonNull LinearLayout llParkingSpot, @NonNull LinearLayout llPenaltyQuery,
      @NonNull LinearLayout llTMRT, @NonNull LinearLayout llTaxi,
      @NonNull LinearLayout llTimeTraffic, @NonNull LinearLayout llTowingQuery,
      @NonNull LinearLayout llTra, @NonNull TextView tvBike, @NonNull TextView tvBus,
      @NonNull TextView tvElectric, @NonNull TextView tvHsr, @NonNull TextView tvParking,
      @NonNull TextView tvParkingQuery, @NonNull TextView tvParkingSpot,
      @NonNull TextView tvPenaltyQuery, @NonNull TextView tvTMRT, @NonNull TextView tvTaxi,
      @NonNull TextView tvTimeTraffic, @NonNull TextView tvTowingQuery, @NonNull TextView tvTra) {
    this.rootView = rootView;
    this.llBike = llBike;
    this.llBus = llBus;
    this.llElectric = llElectric;
    this.llHsr = llHsr;
    this.llParking = llParking;
    this.llParkingQuery = llParkingQuery;
    this.llParkingSpot = llParkingSpot;
    this.llPenaltyQuery = llPenaltyQuery;
    this.llTMRT = llTMRT;
    this.llTaxi = llTaxi;
    this.llTimeTraffic = llTimeTraffic;
    this.llTowingQuery = llTowingQuery;
    this.llTra = llTra;
    this.tvBike = tvBike;
    this.tvBus = tvBus;
    this.tvElectric = tvElectric;
    this.tvHsr = tvHsr;
    this.tvParking = tvParking;
    this.tvParkingQuery = tvParkingQuery;
    this.tvParkingSpot = tvParkingSpot;
    this.tvPenaltyQuery = tvPenaltyQuery;
    this.tvTMRT = tvTMRT;
    this.tvTaxi = tvTaxi;
    this.tvTimeTraffic = tvTimeTraffic;
    this.tvTowingQuery = tvTowingQuery;
    this.tvTra = tvTra;
  }

  /**
   * Returns the same LinearLayout that was inflated or passed to bind, whether or not it was
   * attached to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes and the root stays
    // detached, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching is done explicitly below; parent, when
    // non-null, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.navigation_menu, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static NavigationMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores the id it is about to search for, so when a lookup yields null the
    // break leaves id holding the missing view's id for the message after the block.
    missingId: {
      id = R.id.llBike;
      LinearLayout llBike = ViewBindings.findChildViewById(rootView, id);
      if (llBike == null) {
        break missingId;
      }

      id = R.id.llBus;
      LinearLayout llBus = ViewBindings.findChildViewById(rootView, id);
      if (llBus == null) {
        break missingId;
      }

      id = R.id.llElectric;
      LinearLayout llElectric = ViewBindings.findChildViewById(rootView, id);
      if (llElectric == null) {
        break missingId;
      }

      id = R.id.llHsr;
      LinearLayout llHsr = ViewBindings.findChildViewById(rootView, id);
      if (llHsr == null) {
        break missingId;
      }

      id = R.id.llParking;
      LinearLayout llParking = ViewBindings.findChildViewById(rootView, id);
      if (llParking == null) {
        break missingId;
      }

      id = R.id.llParkingQuery;
      LinearLayout llParkingQuery = ViewBindings.findChildViewById(rootView, id);
      if (llParkingQuery == null) {
        break missingId;
      }

      id = R.id.llParkingSpot;
      LinearLayout llParkingSpot = ViewBindings.findChildViewById(rootView, id);
      if (llParkingSpot == null) {
        break missingId;
      }

      id = R.id.llPenaltyQuery;
      LinearLayout llPenaltyQuery = ViewBindings.findChildViewById(rootView, id);
      if (llPenaltyQuery == null) {
        break missingId;
      }

      id = R.id.llTMRT;
      LinearLayout llTMRT = ViewBindings.findChildViewById(rootView, id);
      if (llTMRT == null) {
        break missingId;
      }

      id = R.id.llTaxi;
      LinearLayout llTaxi = ViewBindings.findChildViewById(rootView, id);
      if (llTaxi == null) {
        break missingId;
      }

      id = R.id.llTimeTraffic;
      LinearLayout llTimeTraffic = ViewBindings.findChildViewById(rootView, id);
      if (llTimeTraffic == null) {
        break missingId;
      }

      id = R.id.llTowingQuery;
      LinearLayout llTowingQuery = ViewBindings.findChildViewById(rootView, id);
      if (llTowingQuery == null) {
        break missingId;
      }

      id = R.id.llTra;
      LinearLayout llTra = ViewBindings.findChildViewById(rootView, id);
      if (llTra == null) {
        break missingId;
      }

      // The TextView lookups start only after all thirteen LinearLayouts were found, so a missing
      // tv view is reported only if every ll view exists.
      id = R.id.tvBike;
      TextView tvBike = ViewBindings.findChildViewById(rootView, id);
      if (tvBike == null) {
        break missingId;
      }

      id = R.id.tvBus;
      TextView tvBus = ViewBindings.findChildViewById(rootView, id);
      if (tvBus == null) {
        break missingId;
      }

      id = R.id.tvElectric;
      TextView tvElectric = ViewBindings.findChildViewById(rootView, id);
      if (tvElectric == null) {
        break missingId;
      }

      id = R.id.tvHsr;
      TextView tvHsr = ViewBindings.findChildViewById(rootView, id);
      if (tvHsr == null) {
        break missingId;
      }

      id = R.id.tvParking;
      TextView tvParking = ViewBindings.findChildViewById(rootView, id);
      if (tvParking == null) {
        break missingId;
      }

      id = R.id.tvParkingQuery;
      TextView tvParkingQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingQuery == null) {
        break missingId;
      }

      id = R.id.tvParkingSpot;
      TextView tvParkingSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingSpot == null) {
        break missingId;
      }

      id = R.id.tvPenaltyQuery;
      TextView tvPenaltyQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyQuery == null) {
        break missingId;
      }

      id = R.id.tvTMRT;
      TextView tvTMRT = ViewBindings.findChildViewById(rootView, id);
      if (tvTMRT == null) {
        break missingId;
      }

      id = R.id.tvTaxi;
      TextView tvTaxi = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxi == null) {
        break missingId;
      }

      id = R.id.tvTimeTraffic;
      TextView tvTimeTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTraffic == null) {
        break missingId;
      }

      id = R.id.tvTowingQuery;
      TextView tvTowingQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvTowingQuery == null) {
        break missingId;
      }

      id = R.id.tvTra;
      TextView tvTra = ViewBindings.findChildViewById(rootView, id);
      if (tvTra == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all twenty-six lookups succeed; a root of
      // another type passes the lookups and then fails here with ClassCastException.
      return new NavigationMenuBinding((LinearLayout) rootView, llBike, llBus, llElectric, llHsr,
          llParking, llParkingQuery, llParkingSpot, llPenaltyQuery, llTMRT, llTaxi, llTimeTraffic,
          llTowingQuery, llTra, tvBike, tvBus, tvElectric, tvHsr, tvParking, tvParkingQuery,
          tvParkingSpot, tvPenaltyQuery, tvTMRT, tvTaxi, tvTimeTraffic, tvTowingQuery, tvTra);
    }
    // For example, if llTaxi is missing, the block exits after the llTMRT lookup succeeded and the
    // llTaxi one returned null, so id is R.id.llTaxi and the message ends with that id's resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
