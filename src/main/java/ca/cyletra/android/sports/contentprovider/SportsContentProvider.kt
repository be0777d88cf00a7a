/*
 * Gives the shared content provider base class the sports app's provider name.
 */
package ca.cyletra.android.sports.contentprovider

import ca.cyletra.android.contentprovider.CbcContentProvider

class SportsContentProvider : CbcContentProvider() {

    override val PROVIDER_NAME = "ca.cyletra.android.sports"
}
