/*
 * Shows two kinds of popup over a screen: a half-screen layer-control panel dropped from an anchor
 * view, and a full-screen web view for a camera marker with a button that adds or removes that
 * marker as a favourite in a Realm store. Both show methods write to the one static popWindow
 * field, so opening one replaces the reference to the other. dismissPopWindow closes whichever
 * popup is current without firing its dismiss listener. Favourite lookups, inserts and deletes
 * each run between beginMyFavouriteTransaction and commitMyFavouriteTransaction, matching rows by
 * realId and a type string.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.maps.model.Marker;
import com.ligl.android.widget.iosdialog.IOSDialog;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnWebLoadCallback;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.network.MyWebViewClient;
import gov.torreria.traffic.etraffic.ui.Bases.BaseActivity;

public class PopWindowHelper
{
	private static final String TAG = "PopWindowHelper";

	/**
	 * Returns the inflated view so the caller can bind the layer controls itself; the listener
	 * runs when the panel is dismissed.
	 */
	public static View showLayerControlView(View anchorView, PopupWindow.OnDismissListener listener)
	{
		Context context = anchorView.getContext();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View popupView = layoutInflater.inflate(R.layout.inflate_layer_control_layout, null);
		// Half the screen height, e.g. 960 on a 1920-pixel screen; the same value sizes both the
		// layout params and the window so they agree.
		int popWindowHeight = (int)(Utility.getScreenHeight() * 0.5);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, popWindowHeight);
		params.gravity = Gravity.CENTER;
		popupView.setLayoutParams(params);
		// The fourth argument makes this window focusable, and the new window overwrites the
		// shared popWindow.
		popWindow = new PopupWindow(popupView, Utility.getScreenWidth(), popWindowHeight, true);
		setPopWindowCancelable(popWindow, true);
		popWindow.setAnimationStyle(R.style.PopWindowExpands);
		Log.i(TAG, "anchorView height: " + anchorView.getMeasuredHeight());
		// The negative y offset lifts the panel by half the anchor's measured height, e.g. a
		// 120-pixel anchor shifts it up 60 so it overlaps the anchor's lower half; an anchor not
		// yet measured reports 0 and gives no shift.
		popWindow.showAsDropDown(anchorView, 0, -anchorView.getMeasuredHeight() / 2);
		popWindow.setOnDismissListener(listener);
		return popupView;
	}

	/**
	 * Holds the popup currently shown by this class; set by both show methods and cleared by
	 * dismissPopWindow and by a tap on the web popup.
	 */
	private static PopupWindow popWindow = null;

	/**
	 * The marker title becomes the favourite's realId and its snippet the suggested alias;
	 * layoutRoot only serves as the parent for centring. The context is cast to BaseActivity to
	 * hide the loading circle, so it must be one.
	 */
	public static void showCctvWebViewWindow(final Context context, String url, View layoutRoot, Marker marker)
	{
		// A null context returns before anything is inflated or shown.
		if (context == null) return;
		LayoutInflater  popWindowInflater  = LayoutInflater.from(context);
		View            popupView          = popWindowInflater.inflate(R.layout.popup_web_view, null);

		WebView 	   webView 					= popupView.findViewById(R.id.webView);
		AppCompatImageView 	   imgPlaceHolder 		= popupView.findViewById(R.id.image_placeHolder);
		AppCompatImageView     imgFavourite    		= popupView.findViewById(R.id.btnMyFavourite);
		LinearLayout   layoutFavourite 	= popupView.findViewById(R.id.llMyFavourite);
		webView.requestFocus();
		webView.setWebViewClient(new MyWebViewClient(new OnWebLoadCallback()
		{
			@Override
			public void onLoading()
			{
				// onLoading schedules onLoadFinished after 2000 ms, so the page is revealed after
				// that delay even if no finish callback arrives; onLoadFinished can then run more
				// than once and reapply the styling.
				popupView.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						onLoadFinished();
					}
				}, 2000);
			}

			@Override
			public void onLoadFinished()
			{
				// JavaScript is enabled here, before the injected styling scripts run.
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setBackgroundColor(Color.BLACK);
				// 判斷為不含 cctv-url(一般html，長寬不固定)
				if (!url.contains("cctv-"))
				{
					// Injects a script that centres the first table and its first row and gives
					// the body a white background with a 5px top margin.
					webView.loadUrl("javascript:(function(){" +
											"    var tableElement = document.querySelector('table');" +
											"    if (tableElement) {" +
											"        tableElement.style.textAlign = 'center';" +
											"        var trElement = tableElement.querySelector('tr');" +
											"        if (trElement) {" +
											"            trElement.style.textAlign = 'center';" +
											"            trElement.style.backgroundColor = 'white';" +
											"        }" +
											"    }" +
											"    var bodyElement = document.querySelector('body');" +
											"    if (bodyElement) {" +
											"        bodyElement.style.textAlign = 'center';" +
											"        bodyElement.style.margin = '0px';" +
											"        bodyElement.style.marginTop = '5px';" +
											"        bodyElement.style.backgroundColor = 'white';" +
											"    }" +
											"})();");
					Log.i("url111", String.valueOf(url));
				}
				else
				{
					// For camera URLs the script instead centres the first image as a padded block
					// on a white body.
					webView.loadUrl("javascript:(function(){" +
											"    var bodyElement = document.querySelector('body');" +
											"    if (bodyElement) {" +
											"        bodyElement.style.backgroundColor = 'white';" +
											"        var imgElement = bodyElement.querySelector('img');   " +
											"           if (imgElement) {" +
											"               imgElement.style.display = 'block';" +
											"               imgElement.style.margin = 'auto';" +
											"               imgElement.style.padding = '5px';" +
											"               imgElement.style.backgroundColor = 'white';" +
											"        }" +
											"    }" +
											"})();");
					Log.i("url222", url);
				}
				// Swaps the placeholder for the web view and shows the favourite button; setting
				// resource 0 clears the placeholder's image.
				imgPlaceHolder.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				layoutFavourite.setVisibility(View.VISIBLE);
				imgPlaceHolder.setImageResource(0);
				((BaseActivity) context).showLoadingCircle(false);
			}
		}));
		// Lets HTTP resources load inside an HTTPS page.
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		webView.loadUrl(url);
		// A tap anywhere on the popup closes it and clears the shared reference.
		popupView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (popWindow != null && popWindow.isShowing()) popWindow.dismiss();
				popWindow = null;
			}
		});

		int screenWidth = Utility.getScreenWidth();
		int screenHeight = Utility.getScreenHeight();
		// Created without the focusable flag, so setPopWindowCancelable below supplies focus and
		// outside-touch dismissal.
		popWindow = new PopupWindow(popupView, screenWidth, screenHeight);
		setPopWindowCancelable(popWindow, true);
		popWindow.setAnimationStyle(R.style.PopWindowExpands);
		// On dismiss the web view stops loading and switches to a blank page, then its cache and
		// history are cleared.
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				popupView.setOnClickListener(null);
				webView.stopLoading();
				webView.loadUrl("about:blank");
				webView.clearCache(true);
				webView.clearHistory();
				((BaseActivity) context).showLoadingCircle(false);
			}
		});
		popWindow.showAtLocation(layoutRoot, Gravity.CENTER, 0, 0);
		final String realId = marker.getTitle();
		final String name = marker.getSnippet();
		// check is saved in myFavourite or not
		MyFavouriteManager.getInstance(popupView.getContext()).beginMyFavouriteTransaction();
		// Counts stored camera favourites with this realId to pick the starting icon: zero shows
		// the add icon, any other count the remove icon.
		long count = MyFavouriteManager.getInstance(popupView.getContext()).getRealmMyFavouriteInstance()
				.where(MyFavourite.class).equalTo("realId", realId).equalTo("type", "isCctv").count();
		if (count == 0) imgFavourite.setImageResource(R.drawable.ic_toolbar_fav_add_off);
		else imgFavourite.setImageResource(R.drawable.ic_toolbar_fav_remove_off);

		MyFavouriteManager.getInstance(popupView.getContext()).commitMyFavouriteTransaction();
		// The count is read again on each tap, so the toggle follows the stored state rather than
		// the icon.
		layoutFavourite.setOnClickListener(view ->
		{
			// check is saved in myFavourite or not
			MyFavouriteManager.getInstance(popupView.getContext()).beginMyFavouriteTransaction();
			long count2 = MyFavouriteManager.getInstance(popupView.getContext()).getRealmMyFavouriteInstance()
					.where(MyFavourite.class).equalTo("realId", realId).equalTo("type", "isCctv").count();
			MyFavouriteManager.getInstance(popupView.getContext()).commitMyFavouriteTransaction();
			if(count2 == 0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
				builder.setTitle(AppController.getInstance().getString(R.string.dialog_please_to_modify));
				// The alias field starts with the marker snippet and is passed to EditTextFilter
				// with a limit of 20.
				EditText editAlias = new EditText(view.getContext());
				editAlias.setText(name);
				EditTextFilter.filterText(editAlias, 20);
				builder.setView(editAlias);
				builder.setPositiveButton(AppController.getInstance().getString(R.string.confirm), (dialog, which) ->
				{
					// An empty alias saves nothing and shows a prompt instead, leaving the add
					// icon in place.
					if (!TextUtils.isEmpty(editAlias.getText().toString()))
					{
						addFavouriteToRealmDB(realId, editAlias.getText().toString(), "isCctv", url, view);
						imgFavourite.setImageResource(R.drawable.ic_toolbar_fav_remove_off);
					}
					else
					{
						new IOSDialog.Builder(popupView.getContext())
								.setMessage(AppController.getInstance().getString(R.string.dialog_please_to_modify))
								.show();
					}
				});
				builder.setNegativeButton(AppController.getInstance().getString(R.string.cancel), null);
				builder.show();
			}
			else
			{
				// When already saved, every matching row is removed at once with no confirmation
				// dialog.
				deleteFavouriteToRealmDB(realId, "isCctv", view);
				imgFavourite.setImageResource(R.drawable.ic_toolbar_fav_add_off);
			}
		});
	}

	/**
	 * Inserts only when no row with this realId and type exists, checked inside the same
	 * transaction, so repeated confirms add no duplicate.
	 */
	private static void addFavouriteToRealmDB(String realId, String name, String type, String url, View view)
	{
		MyFavouriteManager.getInstance(view.getContext()).beginMyFavouriteTransaction();
		long count = MyFavouriteManager.getInstance(view.getContext()).getRealmMyFavouriteInstance()
				.where(MyFavourite.class).equalTo("realId", realId).equalTo("type", type).count();

		if ( count == 0 )
		{
			MyFavourite fav = new MyFavourite();
			fav.setRealId(realId);
			fav.setName(name);
			fav.setType(type);
			fav.setUrl(url);
			MyFavouriteManager.getInstance(view.getContext()).getRealmMyFavouriteInstance().copyToRealm(fav);
		}
		MyFavouriteManager.getInstance(view.getContext()).commitMyFavouriteTransaction();
	}

	/**
	 * Deletes all rows matching realId and type; with no match the store is left unchanged.
	 */
	private static void deleteFavouriteToRealmDB(String realId, String type, View view)
	{
		MyFavouriteManager.getInstance(view.getContext()).beginMyFavouriteTransaction();

		MyFavouriteManager.getInstance(view.getContext()).getRealmMyFavouriteInstance().where(MyFavourite.class)
				.equalTo("realId", realId).equalTo("type", type).findAll()
				.deleteAllFromRealm();

		MyFavouriteManager.getInstance(view.getContext()).commitMyFavouriteTransaction();
	}

	/**
	 * The listener is removed before dismissing, so neither the web popup's cleanup nor a caller's
	 * layer-panel listener runs for this close.
	 */
	public static void dismissPopWindow()
	{
		if (popWindow != null && popWindow.isShowing())
		{
			popWindow.setOnDismissListener(null);
			popWindow.dismiss();
		}
		popWindow = null;
	}

	/**
	 * With true, the window takes focus and closes on outside touches; a background drawable is
	 * set because PopupWindow on older Android only dismisses on outside touch when it has one.
	 */
	private static void setPopWindowCancelable(PopupWindow popWindow, boolean popWindowCanCelable)
	{
		if (popWindowCanCelable)
		{
			popWindow.setFocusable(true);
			popWindow.setOutsideTouchable(true);
			popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		else setPopWindowUnCancelableAndOutsideTouchable(popWindow);
	}

	/**
	 * Keeps the window touchable but unfocused and not closed by outside touches, so it stays open
	 * until dismissed in code.
	 */
	private static void setPopWindowUnCancelableAndOutsideTouchable(PopupWindow popWindow)
	{
		popWindow.setTouchable(true);
		popWindow.setFocusable(false);
		popWindow.setOutsideTouchable(false);
	}
}
