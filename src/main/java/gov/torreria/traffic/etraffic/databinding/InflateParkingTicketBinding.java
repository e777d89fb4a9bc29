/*
 * Gives typed access to the inflate_parking_ticket layout, a ConstraintLayout root holding an icon
 * and four text views. inflate builds the tree from the resource and passes it to bind, and bind
 * can also wrap a tree the caller already has. bind requires all five children, checks them in
 * declaration order and throws a NullPointerException naming the first one missing, so each field
 * of a returned binding is non-null.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateParkingTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at this id must be an AppCompatImageView or a subclass, otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView fineAmountIcon;

  @NonNull
  public final TextView textDueDate;

  @NonNull
  public final TextView textFineAmount;

  @NonNull
  public final TextView textIssueDate;

  @NonNull
  public final TextView textSerialNumber;

  /**
   * Private, so only bind constructs it, once all five lookups have passed.
   */
  private InflateParkingTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fineAmountIcon, @NonNull TextView textDueDate,
      @NonNull TextView textFineAmount, @NonNull TextView textIssueDate,
      @NonNull TextView textSerialNumber) {
    this.rootView = rootView;
    this.fineAmountIcon = fineAmountIcon;
    this.textDueDate = textDueDate;
    this.textFineAmount = textFineAmount;
    this.textIssueDate = textIssueDate;
    this.textSerialNumber = textSerialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateParkingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateParkingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself. A non-null parent only provides layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.inflate_parking_ticket, parent, false);
    // With attachToParent true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateParkingTicketBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      id = R.id.fineAmountIcon;
      AppCompatImageView fineAmountIcon = ViewBindings.findChildViewById(rootView, id);
      if (fineAmountIcon == null) {
        break missingId;
      }

      id = R.id.text_dueDate;
      TextView textDueDate = ViewBindings.findChildViewById(rootView, id);
      if (textDueDate == null) {
        break missingId;
      }

      id = R.id.text_fineAmount;
      TextView textFineAmount = ViewBindings.findChildViewById(rootView, id);
      if (textFineAmount == null) {
        break missingId;
      }

      id = R.id.text_issueDate;
      TextView textIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (textIssueDate == null) {
        break missingId;
      }

      id = R.id.text_serialNumber;
      TextView textSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSerialNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException here, after
      // all five lookups succeed.
      return new InflateParkingTicketBinding((ConstraintLayout) rootView, fineAmountIcon,
          textDueDate, textFineAmount, textIssueDate, textSerialNumber);
    }
    // id holds the failed lookup. An absent text_issueDate leaves id at R.id.text_issueDate, since
    // the icon, due-date and amount lookups passed before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
