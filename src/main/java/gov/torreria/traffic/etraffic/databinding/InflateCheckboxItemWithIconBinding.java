/*
 * Holds typed references to a ConstraintLayout containing four groups of a CheckBox, an ImageView
 * and a TextView, sharing the suffixes bracket, electric, family and moto. Both inflate overloads
 * create the tree and call bind. bind checks twelve ids in a fixed order: all checkboxes, then all
 * icons, then all texts. The holder is built only when every lookup succeeds; the first missing id
 * ends the search and is reported by name.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateCheckboxItemWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are grouped by kind rather than by suffix, matching the constructor's parameter order;
   * a new group needs a field, a constructor parameter and a lookup added in matching positions.
   */
  @NonNull
  public final CheckBox checkboxBracket;

  @NonNull
  public final CheckBox checkboxElectric;

  @NonNull
  public final CheckBox checkboxFamily;

  @NonNull
  public final CheckBox checkboxMoto;

  @NonNull
  public final ImageView iconBracket;

  @NonNull
  public final ImageView iconElectric;

  @NonNull
  public final ImageView iconFamily;

  @NonNull
  public final ImageView iconMoto;

  @NonNull
  public final TextView textBracket;

  @NonNull
  public final TextView textElectric;

  @NonNull
  public final TextView textFamily;

  @NonNull
  public final TextView textMoto;

  /**
   * Twelve positional views of only three types, so misordered arguments of the same type compile
   * and bind the wrong views.
   */
  private InflateCheckboxItemWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxBracket, @NonNull CheckBox checkboxElectric,
      @NonNull CheckBox checkboxFamily, @NonNull CheckBox checkboxMoto,
      @NonNull ImageView iconBracket, @NonNull ImageView iconElectric,
      @NonNull ImageView iconFamily, @NonNull ImageView iconMoto, @NonNull TextView textBracket,
      @NonNull TextView textElectric, @NonNull TextView textFamily, @NonNull TextView textMoto) {
    this.rootView = rootView;
    this.checkboxBracket = checkboxBracket;
    this.checkboxElectric = checkboxElectric;
    this.checkboxFamily = checkboxFamily;
    this.checkboxMoto = checkboxMoto;
    this.iconBracket = iconBracket;
    this.iconElectric = iconElectric;
    this.iconFamily = iconFamily;
    this.iconMoto = iconMoto;
    this.textBracket = textBracket;
    this.textElectric = textElectric;
    this.textFamily = textFamily;
    this.textMoto = textMoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateCheckboxItemWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no container-derived layout params; whoever
    // adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateCheckboxItemWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; addView below makes attachToParent true require a
    // non-null parent.
    View root = inflater.inflate(R.layout.inflate_checkbox_item_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateCheckboxItemWithIconBinding bind(@NonNull View rootView) {
    // Assigned before each search so the failure path can report which id was missing.
    int id;
    missingId: {
      // Because checkboxes are checked before icons and texts, a layout lacking both checkbox_moto
      // and icon_bracket reports checkbox_moto.
      id = R.id.checkbox_bracket;
      CheckBox checkboxBracket = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBracket == null) {
        break missingId;
      }

      id = R.id.checkbox_electric;
      CheckBox checkboxElectric = ViewBindings.findChildViewById(rootView, id);
      if (checkboxElectric == null) {
        break missingId;
      }

      id = R.id.checkbox_family;
      CheckBox checkboxFamily = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFamily == null) {
        break missingId;
      }

      id = R.id.checkbox_moto;
      CheckBox checkboxMoto = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMoto == null) {
        break missingId;
      }

      id = R.id.icon_bracket;
      ImageView iconBracket = ViewBindings.findChildViewById(rootView, id);
      if (iconBracket == null) {
        break missingId;
      }

      id = R.id.icon_electric;
      ImageView iconElectric = ViewBindings.findChildViewById(rootView, id);
      if (iconElectric == null) {
        break missingId;
      }

      id = R.id.icon_family;
      ImageView iconFamily = ViewBindings.findChildViewById(rootView, id);
      if (iconFamily == null) {
        break missingId;
      }

      id = R.id.icon_moto;
      ImageView iconMoto = ViewBindings.findChildViewById(rootView, id);
      if (iconMoto == null) {
        break missingId;
      }

      id = R.id.text_bracket;
      TextView textBracket = ViewBindings.findChildViewById(rootView, id);
      if (textBracket == null) {
        break missingId;
      }

      id = R.id.text_electric;
      TextView textElectric = ViewBindings.findChildViewById(rootView, id);
      if (textElectric == null) {
        break missingId;
      }

      id = R.id.text_family;
      TextView textFamily = ViewBindings.findChildViewById(rootView, id);
      if (textFamily == null) {
        break missingId;
      }

      id = R.id.text_moto;
      TextView textMoto = ViewBindings.findChildViewById(rootView, id);
      if (textMoto == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all twelve lookups pass, so missing children
      // are reported ahead of a wrong root type.
      return new InflateCheckboxItemWithIconBinding((ConstraintLayout) rootView, checkboxBracket,
          checkboxElectric, checkboxFamily, checkboxMoto, iconBracket, iconElectric, iconFamily,
          iconMoto, textBracket, textElectric, textFamily, textMoto);
    }
    // Example: if all four checkboxes and icon_bracket exist but icon_electric does not, the sixth
    // lookup breaks with id equal to R.id.icon_electric. The message is then "Missing required
    // view with ID: " joined to that id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
