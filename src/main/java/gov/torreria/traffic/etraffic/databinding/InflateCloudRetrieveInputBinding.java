/*
 * Builds a holder of typed references for the cloud-retrieve input layout: the root
 * ConstraintLayout plus seven child views, including two dividers, the input field, the title and
 * message texts, and the cancel and setting buttons. Both inflate overloads end in bind, and a
 * caller that already has the inflated view can call bind directly. bind finds every child by id
 * and builds the immutable holder only when all seven are present. Otherwise it throws, naming the
 * first id that could not be found.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateCloudRetrieveInputBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonSetting;

  @NonNull
  public final EditText editCloudRetrieveInput;

  @NonNull
  public final TextView textCloudRetrieveMessage;

  @NonNull
  public final TextView textCloudRetrieveTitle;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  private InflateCloudRetrieveInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonSetting,
      @NonNull EditText editCloudRetrieveInput, @NonNull TextView textCloudRetrieveMessage,
      @NonNull TextView textCloudRetrieveTitle, @NonNull View viewDivider1,
      @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSetting = buttonSetting;
    this.editCloudRetrieveInput = editCloudRetrieveInput;
    this.textCloudRetrieveMessage = textCloudRetrieveMessage;
    this.textCloudRetrieveTitle = textCloudRetrieveTitle;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateCloudRetrieveInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML have nothing to be resolved
    // against, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateCloudRetrieveInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater build layout params that fit
    // the parent's type without adding the view. Attaching is done separately below, and only on
    // request.
    View root = inflater.inflate(R.layout.inflate_cloud_retrieve_input, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateCloudRetrieveInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The lookups run in a fixed order. The first null result breaks out of the block with id
    // still holding that view's id, and the remaining ids are never checked. For example, if
    // button_cancel is found but button_setting is not, id equals R.id.button_setting when control
    // reaches the error path.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_setting;
      TextView buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = R.id.edit_cloudRetrieveInput;
      EditText editCloudRetrieveInput = ViewBindings.findChildViewById(rootView, id);
      if (editCloudRetrieveInput == null) {
        break missingId;
      }

      id = R.id.text_cloudRetrieveMessage;
      TextView textCloudRetrieveMessage = ViewBindings.findChildViewById(rootView, id);
      if (textCloudRetrieveMessage == null) {
        break missingId;
      }

      id = R.id.text_cloudRetrieveTitle;
      TextView textCloudRetrieveTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCloudRetrieveTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException instead.
      return new InflateCloudRetrieveInputBinding((ConstraintLayout) rootView, buttonCancel,
          buttonSetting, editCloudRetrieveInput, textCloudRetrieveMessage, textCloudRetrieveTitle,
          viewDivider1, viewDivider2);
    }
    // Converts the numeric id back into its package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
