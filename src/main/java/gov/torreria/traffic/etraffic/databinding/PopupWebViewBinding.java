/*
 * Binds the popup_web_view layout into one object with a public final field per view: a
 * ConstraintLayout root holding a WebView, two image views, a LinearLayout with a TextView, and
 * two plain Views. Callers get an instance from either inflate overload or from bind on a view
 * they already have. Every path ends in bind, which looks up all seven children in a fixed order.
 * The fields are set once in the private constructor and never change, and getRoot hands back the
 * root for display.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class PopupWebViewBinding implements ViewBinding {
  /**
   * Private; reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnMyFavourite;

  @NonNull
  public final AppCompatImageView imagePlaceHolder;

  @NonNull
  public final LinearLayout llMyFavourite;

  @NonNull
  public final TextView tvMyFavourite;

  /**
   * Typed as plain View, so only generic View operations are available on both gradient views
   * without a cast.
   */
  @NonNull
  public final View viewGradientView1;

  @NonNull
  public final View viewGradientView2;

  @NonNull
  public final WebView webView;

  /**
   * Private, so a binding exists only after bind has found every one of the seven views.
   */
  private PopupWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnMyFavourite, @NonNull AppCompatImageView imagePlaceHolder,
      @NonNull LinearLayout llMyFavourite, @NonNull TextView tvMyFavourite,
      @NonNull View viewGradientView1, @NonNull View viewGradientView2, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnMyFavourite = btnMyFavourite;
    this.imagePlaceHolder = imagePlaceHolder;
    this.llMyFavourite = llMyFavourite;
    this.tvMyFavourite = tvMyFavourite;
    this.viewGradientView1 = viewGradientView1;
    this.viewGradientView2 = viewGradientView2;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only, because attaching is forced off here;
    // attaching happens through addView, so passing attachToParent true with a null parent fails
    // on that call.
    View root = inflater.inflate(R.layout.popup_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebViewBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run in a fixed order and each sets id first. If btnMyFavourite and image_placeHolder
    // are found but llMyFavourite is not, the break leaves id at R.id.llMyFavourite, the exception
    // reports that name, and the last four views are never looked up.
    missingId: {
      id = R.id.btnMyFavourite;
      AppCompatImageView btnMyFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnMyFavourite == null) {
        break missingId;
      }

      id = R.id.image_placeHolder;
      AppCompatImageView imagePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceHolder == null) {
        break missingId;
      }

      id = R.id.llMyFavourite;
      LinearLayout llMyFavourite = ViewBindings.findChildViewById(rootView, id);
      if (llMyFavourite == null) {
        break missingId;
      }

      id = R.id.tvMyFavourite;
      TextView tvMyFavourite = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFavourite == null) {
        break missingId;
      }

      id = R.id.view_gradientView_1;
      View viewGradientView1 = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientView1 == null) {
        break missingId;
      }

      id = R.id.view_gradientView_2;
      View viewGradientView2 = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientView2 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be the ConstraintLayout itself; binding a view of another type fails here
      // with a ClassCastException even when all children exist.
      return new PopupWebViewBinding((ConstraintLayout) rootView, btnMyFavourite,
          imagePlaceHolder, llMyFavourite, tvMyFavourite, viewGradientView1, viewGradientView2,
          webView);
    }
    // getResourceName turns the int id back into its resource name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
