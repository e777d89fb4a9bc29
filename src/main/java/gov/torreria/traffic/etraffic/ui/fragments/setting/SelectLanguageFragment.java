/*
 * Lets the user pick Chinese or English for the app. Each choice stores a language code under the
 * "language" key in the default shared preferences, switches the locale of the app's Resources
 * configuration, and then leaves through openMenu. The BaseFragment hooks supply the layout, title
 * and back-press behaviour. findRootViews must run before setListeners, because the click
 * listeners read the binding.
 */
package gov.torreria.traffic.etraffic.ui.fragments.setting;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.databinding.FragmentSelectLanguageBinding;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;

import java.util.Locale;

public class SelectLanguageFragment extends BaseFragment
{
	/**
	 * Null until findRootViews binds it to the inflated root view.
	 */
	private FragmentSelectLanguageBinding binding;

	@Override
	public void onFragmentBackPressed()
	{
		backToPrevious(null, true);
	}

	@Override
	protected CommonConstants.BackPressAction getBackPressAction()
	{
		return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
	}

	@Override
	protected int getPageColor()
	{
		return 0;
	}

	@Override
	protected int getTitleRes()
	{
		return R.string.select_language;
	}

	@Override
	protected int getRootLayoutId()
	{
		return R.layout.fragment_select_language;
	}

	@Override
	protected void releaseObjects() {}

	@Override
	protected void findRootViews(View root)
	{
		// The binding wraps the already inflated root, so it creates no new views.
		binding = FragmentSelectLanguageBinding.bind(root);
	}

	@Override
	protected void setListeners()
	{
		// Both rows follow the same steps: save the code, change the locale, open the menu.
		binding.settingChinese.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setChinese();
			}
		});
		binding.settingEnglish.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setEnglish();
			}
		});
	}

	private void setChinese()
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
		editor.putString("language", "zh");
		// apply() updates the in-memory preferences at once and writes them to disk in the
		// background, so a later read sees the new code straight away.
		editor
				.apply();

		Resources res = getResources();

		Configuration conf = res.getConfiguration();
		// updateConfiguration changes the locale on this Resources object in place. Views that are
		// already inflated keep their old strings, and only text loaded afterwards uses the new
		// language.
		conf.setLocale(new Locale("zh"));
		res.updateConfiguration(conf, res.getDisplayMetrics());
		openMenu();
	}

	private void setEnglish()
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
		editor.putString("language", "en");
		editor
				.apply();
		Resources res = getResources();
		Configuration conf = res.getConfiguration();
		// Same sequence as setChinese, with the code "en".
		conf.setLocale(new Locale("en"));
		res.updateConfiguration(conf, res.getDisplayMetrics());
		openMenu();
	}

	@Override
	protected void init()
	{
	}
}
