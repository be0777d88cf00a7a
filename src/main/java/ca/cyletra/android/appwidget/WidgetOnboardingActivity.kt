/*
 * Runs the widget configuration screen: it loads categories, lets the user pick one, and saves
 * that choice for this widget id. onCreate sets a cancelled result before getCategories fills the
 * spinner, and confirming stores the choice and returns RESULT_OK.
 */
package ca.cyletra.android.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ca.cyletra.aggregate.CategoriesRepository
import ca.cyletra.aggregate.Category
import ca.cyletra.android.databinding.ActivityWidgetOnboardingBinding
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

/**
 * Activity to be launched when a widget is added to the homescreen (app widget configuration).
 * Presents the user with a list of available categories. Stores the selected category under a
 * unique key for the specific instance of the widget added.
 */
class WidgetOnboardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWidgetOnboardingBinding

    private val dataSerializer: WidgetDataSerializer = getKoin().get()
    private val repository: CategoriesRepository = getKoin().get()
    private val widgetConfiguration: WidgetConfiguration = getKoin().get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With a cancelled result as the default, leaving before confirming makes the host discard
        // the new widget.
        setResult(Activity.RESULT_CANCELED)

        binding.confirm.setOnClickListener { onCategoryConfirmed() }
        // Stays disabled until categories load, because confirming casts the spinner's selected
        // item to Category.
        binding.confirm.isEnabled = false

        binding.retry.setOnClickListener { getCategories() }

        getCategories()
    }

    private fun onCategoryConfirmed() {
        // If the launching intent has no widget id, the id falls back to 0.
        val appWidgetId = intent.extras!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

        val selectedCategory = binding.spinner.selectedItem as Category

        trackCategoryConfirmed(selectedCategory.name)

        // The category is saved under this widget id before finishing, so the stored choice
        // matches the instance being added.
        dataSerializer.putCategory(appWidgetId, selectedCategory)

        // notify original activity that the widget was added
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun trackCategoryConfirmed(label: String) {
        CbcTracking.trackWidgetCategorySelect(this, label)
    }

    private fun getCategories() {
        lifecycleScope.launch {
            // fetch category list
            binding.progressBar.visible()
            binding.retry.gone()

            // Each request runs as its own async child of lifecycleScope, and awaitAll keeps the
            // results in request order, so two requests returning 3 and 2 categories give a list
            // of 5.
            val categories = widgetConfiguration.getCategoryRequests().map {
                async {
                    widgetConfiguration.mapCategories(
                        repository.getCategories(
                            set = it.categorySet,
                            sorted = it.sorted
                        )
                    )
                }
            }.awaitAll()
                .flatten()

            // The list is empty when there are no requests or every request returns nothing, and
            // in that case retry is shown and confirm stays disabled.
            if (categories.isNotEmpty()) {
                binding.spinner.adapter = CategoriesAdapter(categories)
                binding.spinner.visible()
                binding.confirm.isEnabled = true
            } else {
                binding.retry.visible()
            }
            // Runs after both branches, so the progress bar is hidden whether the load succeeded
            // or retry is shown.
            binding.progressBar.gone()
        }
    }
}
