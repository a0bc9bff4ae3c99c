package unnamed

import android.text.InputFilter
import android.widget.EditText

/** Phone fields of the login screens: digits only, at most 11 (a mainland mobile number). */
object PhoneFormatHelper {
    fun addPhoneFormatter(editText: EditText) {
        editText.filters = arrayOf(
            InputFilter { source, start, end, _, _, _ ->
                val digits = source.subSequence(start, end).filter { it.isDigit() }
                if (digits.length == end - start) null else digits
            },
            InputFilter.LengthFilter(11)
        )
    }
}
