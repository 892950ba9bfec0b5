/*
 * Stand-in for the GuideView library's dismiss listener, which no registry serves.
 */
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
