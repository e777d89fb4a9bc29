/*
 * Binds the fragment_select_language layout: a FrameLayout root holding two RelativeLayout rows
 * found by id. Both inflate overloads end in bind. bind either returns a binding whose views are
 * all non-null or throws, naming the first row it could not find.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutAwesomeSettingRoot;

  @NonNull
  public final RelativeLayout settingChinese;

  @NonNull
  public final RelativeLayout settingEnglish;

  private FragmentSelectLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutAwesomeSettingRoot, @NonNull RelativeLayout settingChinese,
      @NonNull RelativeLayout settingEnglish) {
    this.rootView = rootView;
    this.layoutAwesomeSettingRoot = layoutAwesomeSettingRoot;
    this.settingChinese = settingChinese;
    this.settingEnglish = settingEnglish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters. Attaching is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // There is no lookup for this field because it is the root view itself. It cannot be
      // missing, and layoutAwesomeSettingRoot and getRoot() return the same object. The cast
      // requires a FrameLayout root.
      FrameLayout layoutAwesomeSettingRoot = (FrameLayout) rootView;

      id = R.id.setting_chinese;
      RelativeLayout settingChinese = ViewBindings.findChildViewById(rootView, id);
      if (settingChinese == null) {
        break missingId;
      }

      // Reached only after setting_chinese was found. If this lookup fails, id holds
      // R.id.setting_english and the exception names it.
      id = R.id.setting_english;
      RelativeLayout settingEnglish = ViewBindings.findChildViewById(rootView, id);
      if (settingEnglish == null) {
        break missingId;
      }

      return new FragmentSelectLanguageBinding((FrameLayout) rootView, layoutAwesomeSettingRoot,
          settingChinese, settingEnglish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
