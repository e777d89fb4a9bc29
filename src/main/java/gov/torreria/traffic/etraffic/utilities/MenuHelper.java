/*
 * Rebuilds an options menu from integer action ids: the menu is cleared, each id is matched to a
 * title and either an icon or, for one id, an action-view layout, and an item is added whose item
 * id is the action id itself. Because the item id equals the action id, the two remove helpers can
 * later drop single entries by that same number.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.view.Menu;
import android.view.MenuItem;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.MenuActions;

public class MenuHelper  implements MenuActions {

    /**
     * Items are added in the order of args, each with SHOW_AS_ACTION_IF_ROOM, so the action bar
     * shows as many as fit and the rest go to the overflow menu.
     */
    public static void setMenuOptions(Menu menu, int... args){

        // Clearing first means each call replaces the whole menu, so callers pass every action
        // they want shown, not only new ones.
        menu.clear();

        // These three are declared outside the loop and not reset per action, so an id whose case
        // sets no icon keeps the icon chosen for the action before it, or 0 if it comes first.
        int icon = 0;
        int title = 0;
        int layout = 0;

        for (int action: args){

            // Pick the title, icon and optional action layout for each action id.
            switch (action){
                case 111:
                    icon = R.drawable.selector_fav_add_button;
                    title = R.string.bus_add_to_favorite;
                    break;
                case 222:
                    icon = R.drawable.selector_fav_remove_button;
                    title = R.string.bus_remove_from_favorite;
                    break;
                case 56832:
                    icon = R.drawable.selector_refresh_button_white;
                    title = R.string.refresh;
                    break;
                // The only action given a layout; the item for it is built with setActionView
                // instead of setIcon, so the icon set here is not applied.
                case 2621440:
                    icon = R.drawable.ic_refresh;
                    layout = R.layout.ic_refresh_reciprocal;
                    title = R.string.refresh;
                    break;
                case 81920:
                    icon = R.drawable.selector_parking_info;
                    title = R.string.options_parking_info;
                    break;
                case 40960:
                    icon = R.drawable.layer_list_direction;
                    title = R.string.options_direction;
                    break;
                case 28416:
                    icon = R.drawable.selector_appointment;
                    title = R.string.reminding_list;
                    break;
                case 163840:
                    title = R.string.train_buy_tickets;
                    break;
                case 10240:
                    icon = R.drawable.selector_add_reminding_white;
                    title = R.string.add_reminding;
                    break;
                case 7104:
                    icon = R.drawable.selector_delete;
                    title = R.string.delete;
                    break;
                case 20480:
                    icon = R.drawable.selector_close_white;
                    title = R.string.close;
                    break;
                case 444:
                    icon = R.drawable.selector_edit_reorder;
                    title = R.string.reorder;
                    break;
                case 3552:
                    icon = R.drawable.selector_cancel;
                    title = R.string.cancel;
                    break;
                case 1776:
                    icon = R.drawable.selector_done;
                    title = R.string.done;
                    break;
                case 888:
                    icon = R.drawable.selector_edit_multi_select;
                    title = R.string.edit_multi_select;
                    break;
                case 14208:
                    icon = R.drawable.selector_save;
                    title = R.string.save;
                    break;
                case 5242880:
                    title = R.string.save_vehicle_number;
                    break;
                case 655360:
                    icon = R.drawable.ic_bus_route_add;
                    title = R.string.action_add_common_bus_routes;
                    break;
                case 1310720:
                    icon = R.drawable.ic_bus_route_remove;
                    title = R.string.action_remove_common_bus_routes;
                    break;
                case 327680:
                    icon = R.drawable.ic_calendar;
                    title = R.string.page_bus;
                    break;
                case 113664:
                    icon = R.drawable.ic_dot;
                    title = R.string.edit_dot_setting;
                    break;
            }

            // Skips an id already in the menu, so a duplicate in args yields one item; after
            // clear() only ids added earlier in this same call can match.
            if (menu.findItem(action) == null) {
                if (action == 2621440){
                    // setActionView(int) inflates the layout into the item, and that view is shown
                    // in place of an icon.
                    MenuItem refreshItem = menu.add(Menu.NONE,action, Menu.NONE, title)
                            .setActionView(layout);
                    refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }else {
                    menu.add(Menu.NONE,action, Menu.NONE, title)
                            .setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            }
        }
    }

    /**
     * Removes the item added for id 81920, the parking info entry; the call does nothing if that
     * id is absent.
     */
    public static void removeParkingOption(Menu menu){
        menu.removeItem(81920);
    }

    /**
     * Removes only the refresh entry that carries the action-view layout; the other refresh id,
     * 56832, is left in place.
     */
    public static void removeIBikeRefresh(Menu menu){
        menu.removeItem(2621440);
    }

}
