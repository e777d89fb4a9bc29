/*
 * Binds the fragment_tra_query layout, a RelativeLayout root holding a train-type label, a
 * spinner, an exclamation-mark icon and a query button, to typed public fields. Both inflation
 * paths end in bind. bind resolves the four views in a fixed order and either returns a fully
 * populated binding or throws, naming the first absent id.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentTraQueryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonTrainQuery;

  @NonNull
  public final AppCompatImageView iconExclamationMark;

  @NonNull
  public final AppCompatSpinner spinnerTrainType;

  @NonNull
  public final TextView textTrainType;

  private FragmentTraQueryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonTrainQuery,
      @NonNull AppCompatImageView iconExclamationMark,
      @NonNull AppCompatSpinner spinnerTrainType, @NonNull TextView textTrainType) {
    this.rootView = rootView;
    this.buttonTrainQuery = buttonTrainQuery;
    this.iconExclamationMark = iconExclamationMark;
    this.spinnerTrainType = spinnerTrainType;
    this.textTrainType = textTrainType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached and no parent supplies
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is left to addView, so the returned
    // root is always the layout's own root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_tra_query, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraQueryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the view that was missing.
    int id;
    missingId: {
      // If spinner_trainType is absent, the button and icon are found and the break fires with id
      // equal to R.id.spinner_trainType. text_trainType is then never searched for.
      id = R.id.button_trainQuery;
      AppCompatButton buttonTrainQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrainQuery == null) {
        break missingId;
      }

      id = R.id.icon_exclamation_mark;
      AppCompatImageView iconExclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (iconExclamationMark == null) {
        break missingId;
      }

      id = R.id.spinner_trainType;
      AppCompatSpinner spinnerTrainType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTrainType == null) {
        break missingId;
      }

      id = R.id.text_trainType;
      TextView textTrainType = ViewBindings.findChildViewById(rootView, id);
      if (textTrainType == null) {
        break missingId;
      }

      // Every local here is non-null; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new FragmentTraQueryBinding((RelativeLayout) rootView, buttonTrainQuery,
          iconExclamationMark, spinnerTrainType, textTrainType);
    }
    // getResourceName turns the int id into a readable "package:type/entry" string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
