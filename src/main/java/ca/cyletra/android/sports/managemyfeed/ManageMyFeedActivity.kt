/*
 * Hosts ManageMyFeedFragment under a toolbar with an up button, and hides the cast, radio and
 * search actions of the shared main menu.
 */
package ca.cyletra.android.sports.managemyfeed

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ca.cyletra.android.sports.R
import ca.cyletra.android.ui.BaseActivity

class ManageMyFeedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_my_feed)

        setUpToolbar()

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ManageMyFeedFragment::class.java,
                    null
                )
                .commit()
        }
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            // The title is hidden and home acts as up; onOptionsItemSelected handles that home id
            // by finishing the activity.
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Reuses the main menu resource and hides three items; findItem must find each id, or
        // setting isVisible throws.
        menuInflater.inflate(R.menu.main, menu)

        menu.findItem(R.id.cast).isVisible = false
        menu.findItem(R.id.listenRadio).isVisible = false
        menu.findItem(R.id.search).isVisible = false

        return true
    }
}
