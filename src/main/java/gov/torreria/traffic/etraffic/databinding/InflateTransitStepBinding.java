/*
 * Holds typed references into the inflate_transit_step layout: five TextViews, three
 * AppCompatImageViews, two nested LinearLayouts and a plain View, all under a LinearLayout root.
 * The inflate overloads build the tree and pass its root to bind. bind looks up the eleven
 * children by ID one after another and constructs the instance only when every one is found. A
 * missing child ends binding with a NullPointerException naming that ID, so the layout file and
 * these lookups must change together.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateTransitStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTransitFare;

  @NonNull
  public final TextView textTransitHeadSign;

  @NonNull
  public final TextView textTransitHeadWay;

  @NonNull
  public final TextView textTransitSpotDescription;

  @NonNull
  public final TextView textTransitSpotName;

  @NonNull
  public final AppCompatImageView transitDescriptionIcon;

  /**
   * Found by ID under the root like any other child, so it may sit at any depth rather than only
   * directly below the root.
   */
  @NonNull
  public final LinearLayout transitDescriptionLayout;

  @NonNull
  public final AppCompatImageView transitIcon;

  /**
   * Typed as a plain View, so only View methods are available through it without a cast.
   */
  @NonNull
  public final View transitLine;

  @NonNull
  public final LinearLayout transitLineLayout;

  @NonNull
  public final AppCompatImageView transitSpotIcon;

  private InflateTransitStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTransitFare, @NonNull TextView textTransitHeadSign,
      @NonNull TextView textTransitHeadWay, @NonNull TextView textTransitSpotDescription,
      @NonNull TextView textTransitSpotName,
      @NonNull AppCompatImageView transitDescriptionIcon,
      @NonNull LinearLayout transitDescriptionLayout, @NonNull AppCompatImageView transitIcon,
      @NonNull View transitLine, @NonNull LinearLayout transitLineLayout,
      @NonNull AppCompatImageView transitSpotIcon) {
    this.rootView = rootView;
    this.textTransitFare = textTransitFare;
    this.textTransitHeadSign = textTransitHeadSign;
    this.textTransitHeadWay = textTransitHeadWay;
    this.textTransitSpotDescription = textTransitSpotDescription;
    this.textTransitSpotName = textTransitSpotName;
    this.transitDescriptionIcon = transitDescriptionIcon;
    this.transitDescriptionLayout = transitDescriptionLayout;
    this.transitIcon = transitIcon;
    this.transitLine = transitLine;
    this.transitLineLayout = transitLineLayout;
    this.transitSpotIcon = transitSpotIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateTransitStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateTransitStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind expects; attaching happens by hand
    // below, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.inflate_transit_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateTransitStepBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress, so after any break it identifies the
    // absent view. For example, if the first six lookups succeed and transitIcon is missing, id
    // equals R.id.transitIcon and the last three lookups are skipped.
    missingId: {
      id = R.id.text_transitFare;
      TextView textTransitFare = ViewBindings.findChildViewById(rootView, id);
      if (textTransitFare == null) {
        break missingId;
      }

      id = R.id.text_transitHeadSign;
      TextView textTransitHeadSign = ViewBindings.findChildViewById(rootView, id);
      if (textTransitHeadSign == null) {
        break missingId;
      }

      id = R.id.text_transitHeadWay;
      TextView textTransitHeadWay = ViewBindings.findChildViewById(rootView, id);
      if (textTransitHeadWay == null) {
        break missingId;
      }

      id = R.id.text_transitSpotDescription;
      TextView textTransitSpotDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTransitSpotDescription == null) {
        break missingId;
      }

      id = R.id.text_transitSpotName;
      TextView textTransitSpotName = ViewBindings.findChildViewById(rootView, id);
      if (textTransitSpotName == null) {
        break missingId;
      }

      id = R.id.transitDescriptionIcon;
      // findChildViewById is generic and its result is cast to the declared type here, so a view
      // with this ID but another class throws ClassCastException instead of the missing-view
      // error.
      AppCompatImageView transitDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.transitDescriptionLayout;
      LinearLayout transitDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transitDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.transitIcon;
      AppCompatImageView transitIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitIcon == null) {
        break missingId;
      }

      id = R.id.transitLine;
      View transitLine = ViewBindings.findChildViewById(rootView, id);
      if (transitLine == null) {
        break missingId;
      }

      id = R.id.transitLineLayout;
      LinearLayout transitLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (transitLineLayout == null) {
        break missingId;
      }

      id = R.id.transitSpotIcon;
      AppCompatImageView transitSpotIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitSpotIcon == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; every one is typed, so a swap
      // between different view types fails to compile, but swapping two TextViews would not.
      return new InflateTransitStepBinding((LinearLayout) rootView, textTransitFare,
          textTransitHeadSign, textTransitHeadWay, textTransitSpotDescription, textTransitSpotName,
          transitDescriptionIcon, transitDescriptionLayout, transitIcon, transitLine,
          transitLineLayout, transitSpotIcon);
    }
    // Reached only through a break; getResourceName turns the saved ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
