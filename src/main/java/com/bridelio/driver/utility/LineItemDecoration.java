package com.bridelio.driver.utility;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider line between the rows of a list.
 */
public class LineItemDecoration extends DividerItemDecoration {

    public LineItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
