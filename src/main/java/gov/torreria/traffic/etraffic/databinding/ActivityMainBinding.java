/*
 * Gives direct, typed references to the views of the activity_main layout so callers do not search
 * the hierarchy again. A binding comes from inflate, which inflates the layout and passes the new
 * root to bind, or from bind on a root that is already inflated. bind looks up each required child
 * in a fixed order and throws a NullPointerException naming the first ID it cannot find. On
 * success every field is non-null and final, so the references stay fixed for the life of the
 * object. The root must be a CoordinatorLayout.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gov.torreria.traffic.etraffic.R;

/**
 * 主要頁面版面 activity_main 的 binding object 類別。
 */

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; it is the same object that mainContent holds.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout containerContent;

    @NonNull
    public final FrameLayout containerMenu;

    @NonNull
    public final FloatingActionButton fabLayerButton;

    @NonNull
    public final LinearLayout features;

    @NonNull
    public final ImageView imageChargingStation;

    @NonNull
    public final AppCompatImageView ivLocation;

    @NonNull
    public final AppCompatImageView ivMapParking;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Holds the root view itself, not a child, so it always refers to the same object as rootView.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final ImageView textBike1;

    @NonNull
    public final ImageView textBike2;

    /**
     * The four ViewStub fields keep the stubs as found during bind; a stub removes itself from its
     * parent when inflated, so after that its field points to a detached stub, not to the inflated
     * content.
     */
    @NonNull
    public final ViewStub viewStubDriveModeBtn;

    @NonNull
    public final ViewStub viewStubInfoWindowWidget;

    @NonNull
    public final ViewStub viewStubMap;

    @NonNull
    public final ViewStub viewStubRoadPerformance;

    /**
     * Private so that instances are only built by bind, after every lookup has succeeded; each
     * field is assigned once here and never changes.
     */
    private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout containerContent, @NonNull FrameLayout containerMenu, @NonNull FloatingActionButton fabLayerButton, @NonNull LinearLayout features, @NonNull ImageView imageChargingStation, @NonNull AppCompatImageView ivLocation, @NonNull AppCompatImageView ivMapParking, @NonNull LinearLayout linearLayout, @NonNull CoordinatorLayout mainContent, @NonNull ImageView textBike1, @NonNull ImageView textBike2, @NonNull ViewStub viewStubDriveModeBtn, @NonNull ViewStub viewStubInfoWindowWidget, @NonNull ViewStub viewStubMap, @NonNull ViewStub viewStubRoadPerformance) {
        this.rootView = rootView;
        this.containerContent = containerContent;
        this.containerMenu = containerMenu;
        this.fabLayerButton = fabLayerButton;
        this.features = features;
        this.imageChargingStation = imageChargingStation;
        this.ivLocation = ivLocation;
        this.ivMapParking = ivMapParking;
        this.linearLayout = linearLayout;
        this.mainContent = mainContent;
        this.textBike1 = textBike1;
        this.textBike2 = textBike2;
        this.viewStubDriveModeBtn = viewStubDriveModeBtn;
        this.viewStubInfoWindowWidget = viewStubInfoWindowWidget;
        this.viewStubMap = viewStubMap;
        this.viewStubRoadPerformance = viewStubRoadPerformance;
    }

    /**
     * Returns the root with its concrete CoordinatorLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * parent.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root by hand, so the result is the
     * layout's own root rather than the parent; the parent still lets the inflater build matching
     * layout parameters. attachToParent true with a null parent fails with a NullPointerException
     * at addView.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be the root of an activity_main hierarchy; lookups search only its
     * descendants, and the casts throw a ClassCastException if the root is not a
     * CoordinatorLayout.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the ID of the view that
        // was not found.
        int id;
        // A missing view breaks out of this block to the error path below; reaching the end
        // returns the binding. Lookups stop at the first failure, so if container_content and
        // fab_layerButton are both absent, only container_content is reported.
        missingId:
        {
            id = R.id.container_content;
            FrameLayout containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.container_menu;
            FrameLayout containerMenu = ViewBindings.findChildViewById(rootView, id);
            if (containerMenu == null) {
                break missingId;
            }

            id = R.id.fab_layerButton;
            FloatingActionButton fabLayerButton = ViewBindings.findChildViewById(rootView, id);
            if (fabLayerButton == null) {
                break missingId;
            }

            id = R.id.features;
            LinearLayout features = ViewBindings.findChildViewById(rootView, id);
            if (features == null) {
                break missingId;
            }

            id = R.id.imageChargingStation;
            ImageView imageChargingStation = ViewBindings.findChildViewById(rootView, id);
            if (imageChargingStation == null) {
                break missingId;
            }

            id = R.id.ivLocation;
            AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.ivMapParking;
            AppCompatImageView ivMapParking = ViewBindings.findChildViewById(rootView, id);
            if (ivMapParking == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The root is the main content view, so it is taken by cast instead of a lookup and
            // can never be reported missing; findChildViewById searches children only and would
            // not match the root.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = R.id.textBike1;
            ImageView textBike1 = ViewBindings.findChildViewById(rootView, id);
            if (textBike1 == null) {
                break missingId;
            }

            id = R.id.textBike2;
            ImageView textBike2 = ViewBindings.findChildViewById(rootView, id);
            if (textBike2 == null) {
                break missingId;
            }

            id = R.id.viewStub_driveModeBtn;
            ViewStub viewStubDriveModeBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewStubDriveModeBtn == null) {
                break missingId;
            }

            id = R.id.viewStub_infoWindowWidget;
            ViewStub viewStubInfoWindowWidget = ViewBindings.findChildViewById(rootView, id);
            if (viewStubInfoWindowWidget == null) {
                break missingId;
            }

            id = R.id.viewStub_map;
            ViewStub viewStubMap = ViewBindings.findChildViewById(rootView, id);
            if (viewStubMap == null) {
                break missingId;
            }

            id = R.id.viewStub_roadPerformance;
            ViewStub viewStubRoadPerformance = ViewBindings.findChildViewById(rootView, id);
            if (viewStubRoadPerformance == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found their views.
            return new ActivityMainBinding((CoordinatorLayout) rootView, containerContent, containerMenu, fabLayerButton, features, imageChargingStation, ivLocation, ivMapParking, linearLayout, mainContent, textBike1, textBike2, viewStubDriveModeBtn, viewStubInfoWindowWidget, viewStubMap, viewStubRoadPerformance);
        }
        // getResourceName gives the full name of the ID, of the form package:id/entry, so the
        // message shows, for example, id/container_menu when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
