package gov.torreria.traffic.etraffic.ui.adapter.taxi;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;

/**
 * Static helper that formats names for list rows; it keeps no state.
 */
public class StringFormatter {

    /**
     * Takes input s and prints the part in parenthesis in red, and adds a newline before the parenthesis starts.
     * @param s The string to be reformatted.
     * @return The reformatted CharSequence.
     */

    public static CharSequence formatStringWithColorAndNewLine(String s) {
        int startIndex = s.indexOf('(');
        int endIndex = s.indexOf(')');
        // Only the first '(' and the first ')' count. If either is missing, or ')' comes first,
        // the string is returned unchanged. A null string throws a NullPointerException.
        if (startIndex!=-1 && endIndex!=-1 && endIndex>startIndex) {
            StringBuilder builder = new StringBuilder(s);
            builder.insert(startIndex, "\n");
            SpannableString spannableString = new SpannableString(builder);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.metro_red));
            // Inserting "\n" moves ')' one place right, so endIndex+2 is the exclusive end that
            // still covers it. For "AB(C)", start 2 and end 4 become "AB\n(C)" with the span 2..6
            // over "\n(C)".
            spannableString.setSpan(foregroundColorSpan, startIndex, endIndex+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return s;
    }
}
