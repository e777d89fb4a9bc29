package gov.torreria.traffic.etraffic.reminder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * The host's part: a device keeps its own copy of a PendingIntent's intent (it goes to the system), while
 * Robolectric's ShadowPendingIntent keeps the caller's object. The reminder code reuses one intent for every
 * weekday, changing its category each time, which under Robolectric alone would change the alarms already made.
 * This hands Robolectric a copy, as the device takes one.
 */
@Implements(PendingIntent.class)
public class DevicePendingIntent extends ShadowPendingIntent {

    @Implementation
    protected static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return ShadowPendingIntent.getBroadcast(context, requestCode, new Intent(intent), flags);
    }
}
