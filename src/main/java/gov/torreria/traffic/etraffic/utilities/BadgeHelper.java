/*
 * Keeps the launcher icon badge in step with an unread news count stored through SettingManager.
 * add and remove change the stored count by one and show the new value. update shows a given
 * number without storing it. clear removes the badge and leaves the stored count unchanged.
 */
package gov.torreria.traffic.etraffic.utilities;

import gov.torreria.traffic.etraffic.AppController;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeHelper {
    public static void add() {
        int count = SettingManager.getNewsUnreadCount() + 1;
        SettingManager.setNewsUnreadCount(count);
        ShortcutBadger.applyCount(AppController.getInstance().getApplicationContext(), count);
    }

    public static void update(int count) {
        if (count == 0) {
            clear();
        } else {
            ShortcutBadger.applyCount(AppController.getInstance().getApplicationContext(), count);
        }
    }

    public static void remove() {
        int count = SettingManager.getNewsUnreadCount();
        // At zero the stored count is left at 0 instead of going negative, and the badge is
        // removed.
        if (count > 0) {
            count--;
            SettingManager.setNewsUnreadCount(count);
            ShortcutBadger.applyCount(AppController.getInstance().getApplicationContext(), count);
        } else {
            clear();
        }
    }

    public static void clear() {
        ShortcutBadger.removeCount(AppController.getInstance().getApplicationContext());
    }
}
