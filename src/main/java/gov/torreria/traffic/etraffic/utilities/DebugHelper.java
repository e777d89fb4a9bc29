/*
 * Holds fixed boolean flags, and a log method that discards its tag and message.
 */
package gov.torreria.traffic.etraffic.utilities;

public class DebugHelper {
    public static final boolean IS_DEBUG_ON = false;
    public static final boolean ALWAYS_USE_DEFAULT_LOCATION = false;
    public static final boolean LOCATE_FROM_ANY_PROVIDERS = true;

    public static void log(String tag, String msg) {
    }
}
