package com.bridelio.driver.utility;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a price by threes with commas, both in a field while it is typed and for
 * display.
 */
public class ThousandsSeparator {

    public static void thousandsSeparator(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = getDecimalFormattedString(s.toString().replace(",", ""));
                if (!formatted.equals(s.toString())) {
                    // The listener is taken off while the text is replaced, so it does not run again.
                    editText.removeTextChangedListener(this);
                    editText.setText(formatted);
                    editText.setSelection(formatted.length());
                    editText.addTextChangedListener(this);
                }
            }
        });
    }

    public static String getDecimalFormattedString(String value) {
        StringBuilder grouped = new StringBuilder();
        int digits = 0;
        for (int i = value.length() - 1; i >= 0; i--) {
            if (digits == 3) {
                grouped.insert(0, ',');
                digits = 0;
            }
            grouped.insert(0, value.charAt(i));
            digits++;
        }
        return grouped.toString();
    }
}
