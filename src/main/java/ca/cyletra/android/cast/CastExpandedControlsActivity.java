/*
 * Extends the Cast framework's expanded controller screen only to add the cast button to its
 * options menu.
 */
package ca.cyletra.android.cast;

import android.view.Menu;

import ca.cyletra.android.R;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Full-screen controller for the media playing on a cast device; opened from the cast
 * notification and the mini controller (see CastOptionsProvider). The toolbar carries the cast
 * button so the session can be ended from here.
 */
public class CastExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The superclass menu is built first; then the cast menu is added and its route item is
        // wired as the cast button. Returning true shows the menu.
        getMenuInflater().inflate(R.menu.menu_cast, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }
}
