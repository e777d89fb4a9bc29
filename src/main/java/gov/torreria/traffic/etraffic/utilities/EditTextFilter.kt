/*
 * Builds InputFilter sets that limit what can be typed or pasted into EditText fields.
 * initEditTextFilter pairs a length cap with two character blacklists. The filterX functions pair
 * a whole-insertion regex check with a length cap. Each call replaces any filters the field
 * already had.
 */
package gov.torreria.traffic.etraffic.utilities

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import java.util.regex.Matcher
import java.util.regex.Pattern

object EditTextFilter {
    /**
     * Rejects the whole insertion when any of its characters is blacklisted, by returning "".
     * Returning null keeps the input as typed. For example, pasting "ab.c" drops all four
     * characters, not just the dot.
     */
    private val filter02 =
        InputFilter { source, start, end, dest, dstart, dend ->
            if (source != null && "{}()<>&*'|=?;[]\$–#~!.\"%/\\:+`（）".let { blacklist ->
                    source.any { blacklist.contains(it) }
                }
            ) {
                ""
            } else null
        }

    /**
     * Works by the same all-or-nothing rule. The multi-character pieces such as ":-)" only add
     * their single characters to the set.
     */
    private val filter03 =
        InputFilter { source, start, end, dest, dstart, dend ->
            if (source != null && ("~#^|\$%*!@" +
                        "/()-'" +
                        "\\\":;,?" +
                        "{}=" +
                        "!\$^';," +
                        "?×÷<>" +
                        "{}€£" +
                        "¥₩" +
                        "%~`" +
                        "¤♡♥_|" +
                        "《》¡¿" +
                        "°•○●□■◇" +
                        "◆♧♣▲▼▶◀" +
                        "↑↓←→☆★▪" +
                        ":-);-)" +
                        ":-D:-(:（）").let { blacklist ->
                    source.any { blacklist.contains(it) }
                }
            ) {
                ""
            } else null
        }

    /**
     *maxLength為可設置最大長度
     */
    @JvmStatic
    fun initEditTextFilter(maxLength: Int, vararg edt: EditText) {
        // One LengthFilter is shared by every field; it keeps no per-field state.
        val filter01 = InputFilter.LengthFilter(maxLength)
        edt.forEach {
            // Filters run in array order, so the length cap trims an insertion before the
            // blacklists check what remains.
            it.filters = arrayOf(filter01, filter02, filter03)
        }
    }


    /**
     * Tests only the inserted text, not the resulting field. A deletion passes an empty source,
     * which fails "+" and returns "". That equals the deletion, so deleting still works.
     */
    private class RegexInputFilter(pattern: String) : InputFilter {
        private val mPattern: Pattern = Pattern.compile(pattern)
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val matcher: Matcher = mPattern.matcher(source.toString())
            return if (!matcher.matches()) "" else null
        }
    }

    @JvmStatic
    fun filterEmail(editText: EditText, maxLength: Int){
        // Here the regex runs before the length cap. For example, "a b" is rejected because a
        // space is not in the class.
        editText.filters = arrayOf<InputFilter>(
            RegexInputFilter("^[a-zA-Z0-9@._]+$"),
            InputFilter.LengthFilter(maxLength)
        )
    }

    @JvmStatic
    fun filterText(editText: EditText, maxLength: Int){
        editText.filters = arrayOf<InputFilter>(
            RegexInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5\\-]+$"),
            InputFilter.LengthFilter(maxLength)
        )
    }

    @JvmStatic
    fun filterAccountAndPassword(editText: EditText, maxLength: Int){
        editText.filters = arrayOf<InputFilter>(
            RegexInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5\\!@#\$%^*]+$"),
            InputFilter.LengthFilter(maxLength)
        )
    }
}
