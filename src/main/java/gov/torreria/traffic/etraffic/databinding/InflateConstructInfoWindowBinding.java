/*
 * Binds the construction info-window layout to typed fields: a RelativeLayout root, a close image,
 * a loading ProgressBar, seven TextViews for title and details, and a ViewStub for a refresh
 * button. The two inflate overloads inflate the layout, optionally attach it, and hand the view to
 * bind. bind resolves all ten children by id in a set order and stops at the first one that is
 * absent. The holder's fields are final, so one instance always refers to the views found at bind
 * time.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateConstructInfoWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a RelativeLayout, because bind casts the incoming view to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final ProgressBar infoWindowLoadingCircle;

  @NonNull
  public final TextView textConstructDetail;

  @NonNull
  public final TextView textConstructDuration;

  @NonNull
  public final TextView textConstructPlace;

  @NonNull
  public final TextView textConstructType;

  @NonNull
  public final TextView textConstructUnit;

  @NonNull
  public final TextView textConstructUpdateTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Holds the stub object itself, not the view it may later inflate. ViewStub.inflate replaces the
   * stub in its parent, so code that needs the inflated content must use the value returned by
   * inflate rather than this field.
   */
  @NonNull
  public final ViewStub viewStubRefreshBtn;

  private InflateConstructInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull ProgressBar infoWindowLoadingCircle,
      @NonNull TextView textConstructDetail, @NonNull TextView textConstructDuration,
      @NonNull TextView textConstructPlace, @NonNull TextView textConstructType,
      @NonNull TextView textConstructUnit, @NonNull TextView textConstructUpdateTime,
      @NonNull TextView textTitle, @NonNull ViewStub viewStubRefreshBtn) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.infoWindowLoadingCircle = infoWindowLoadingCircle;
    this.textConstructDetail = textConstructDetail;
    this.textConstructDuration = textConstructDuration;
    this.textConstructPlace = textConstructPlace;
    this.textConstructType = textConstructType;
    this.textConstructUnit = textConstructUnit;
    this.textConstructUpdateTime = textConstructUpdateTime;
    this.textTitle = textTitle;
    this.viewStubRefreshBtn = viewStubRefreshBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateConstructInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so root-level layout params in the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateConstructInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that matching layout params can be created. Adding the view to
    // it is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.inflate_construct_info_window, parent, false);
    // A true attachToParent with a null parent fails at addView. Callers that pass true must also
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateConstructInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Each failed check leaves id at the id just tried and skips straight past the constructor
    // call. If only infoWindow_loadingCircle were absent, button_close would pass, the second
    // check would break out, and the message would name infoWindow_loadingCircle. None of the
    // later eight ids would be looked up.
    missingId: {
      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.infoWindow_loadingCircle;
      ProgressBar infoWindowLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowLoadingCircle == null) {
        break missingId;
      }

      id = R.id.text_constructDetail;
      TextView textConstructDetail = ViewBindings.findChildViewById(rootView, id);
      if (textConstructDetail == null) {
        break missingId;
      }

      id = R.id.text_constructDuration;
      TextView textConstructDuration = ViewBindings.findChildViewById(rootView, id);
      if (textConstructDuration == null) {
        break missingId;
      }

      id = R.id.text_constructPlace;
      TextView textConstructPlace = ViewBindings.findChildViewById(rootView, id);
      if (textConstructPlace == null) {
        break missingId;
      }

      id = R.id.text_constructType;
      TextView textConstructType = ViewBindings.findChildViewById(rootView, id);
      if (textConstructType == null) {
        break missingId;
      }

      id = R.id.text_constructUnit;
      TextView textConstructUnit = ViewBindings.findChildViewById(rootView, id);
      if (textConstructUnit == null) {
        break missingId;
      }

      id = R.id.text_constructUpdateTime;
      TextView textConstructUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textConstructUpdateTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The stub is found like any other child, so this succeeds only while the stub is still in
      // the hierarchy, that is, before it has been inflated.
      id = R.id.viewStub_refreshBtn;
      ViewStub viewStubRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRefreshBtn == null) {
        break missingId;
      }

      // All ten lookups returned views at this point. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new InflateConstructInfoWindowBinding((RelativeLayout) rootView, buttonClose,
          infoWindowLoadingCircle, textConstructDetail, textConstructDuration, textConstructPlace,
          textConstructType, textConstructUnit, textConstructUpdateTime, textTitle,
          viewStubRefreshBtn);
    }
    // getResourceName yields the full package:type/entry name of the id that failed, which the
    // message below reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
