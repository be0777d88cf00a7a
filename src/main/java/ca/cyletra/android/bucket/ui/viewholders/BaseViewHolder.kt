/*
 * Subclasses call bind, which binds the shared parts from the bucket's configuration in a fixed
 * order before any subclass content. They may override getTitle and getSubtitle to change the text
 * shown. The text style and background helpers are fetched from Koin on each bind rather than kept
 * in fields. Clicks on the more link and the configure button go to the BucketCallbacks given at
 * construction. Each click listener is set or cleared on every bind, so a recycled holder never
 * keeps the action of a bucket it showed before.
 */
package ca.cyletra.android.bucket.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.bucket.ui.BucketCallbacks
import ca.cyletra.android.data.entities.Bucket
import ca.cyletra.android.model.BucketConfiguration
import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.ui.BackgroundSetter
import ca.cyletra.android.ui.BucketStyle
import ca.cyletra.android.ui.TextStyleSetter
import ca.cyletra.android.utils.visibleOrGone
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Base of every bucket row. It binds the parts the bucket layouts share (title, subtitle, "more"
 * link at the top or bottom, configure button and background image); each part is looked up by
 * id and skipped when the layout has no such view.
 */
abstract class BaseViewHolder(
    view: View,
    protected val bucketCallbacks: BucketCallbacks
) : RecyclerView.ViewHolder(view), KoinComponent {

    /**
     * Open so subclasses can bind their own views; they call super first, as
     * IdalgoWebViewViewHolder does.
     */
    open fun bind(bucket: Bucket) {
        val configuration = bucket.configuration
        bindTitles(configuration)
        bindMore(configuration)
        bindConfigure(configuration)
        bindBackground(configuration)
    }

    open fun getTitle(configuration: BucketConfiguration): String? = configuration.title

    open fun getSubtitle(configuration: BucketConfiguration): String? = configuration.subtitle

    private fun bindTitles(configuration: BucketConfiguration) {
        // A null text theme falls back to TextTheme.DEFAULT for both the title and the subtitle.
        val textTheme = configuration.textTheme ?: TextTheme.DEFAULT
        val textStyleSetter = get<TextStyleSetter>()
        // Card layouts hold their own title views, so the bucket titles are looked up inside the
        // super titles block when the layout has one.
        val titlesRoot = itemView.findViewById<View?>(R.id.super_titles) ?: itemView

        titlesRoot.findViewById<TextView?>(R.id.title)?.let { titleView ->
            val title = getTitle(configuration)
            titleView.text = title
            // The title hides when hideTitle is true or the title is null or empty; a null
            // hideTitle counts as false.
            titleView.visibleOrGone(configuration.hideTitle != true && !title.isNullOrEmpty())
            textStyleSetter.setTextColor(textTheme, titleView)
        }

        titlesRoot.findViewById<TextView?>(R.id.subtitle)?.let { subtitleView ->
            val subtitle = getSubtitle(configuration)
            subtitleView.text = subtitle
            subtitleView.visibleOrGone(!subtitle.isNullOrEmpty())
            textStyleSetter.setTextColor(textTheme, subtitleView)
        }
    }

    /**
     * The "more" link shows in the top container when the position is "top", otherwise in the
     * bottom one; a bucket without more text shows neither.
     */
    private fun bindMore(configuration: BucketConfiguration) {
        val moreText = configuration.moreText
        // The match ignores case, so "Top" counts. A null position, or any other value such as
        // "bottom", puts the link at the bottom.
        val isTop = configuration.moreTextPosition.equals(MORE_POSITION_TOP, ignoreCase = true)
        bindMoreContainer(R.id.top_more_container, moreText, !moreText.isNullOrEmpty() && isTop, configuration)
        bindMoreContainer(R.id.bottom_more_container, moreText, !moreText.isNullOrEmpty() && !isTop, configuration)
    }

    private fun bindMoreContainer(
        containerId: Int,
        moreText: String?,
        isVisible: Boolean,
        configuration: BucketConfiguration
    ) {
        // Layouts without this container skip it. The text is set even when the container is
        // hidden, so it always matches the current bucket.
        val container = itemView.findViewById<View?>(containerId) ?: return
        container.visibleOrGone(isVisible)
        container.findViewById<TextView?>(R.id.more)?.text = moreText
        if (isVisible) {
            container.setOnClickListener { bucketCallbacks.onMoreClicked(configuration) }
        } else {
            container.setOnClickListener(null)
        }
    }

    /**
     * A configurable bucket tied to a user setting shows a button opening that setting's screen,
     * with the text for its configured or unconfigured state.
     */
    private fun bindConfigure(configuration: BucketConfiguration) {
        val configureView = itemView.findViewById<TextView?>(R.id.configure) ?: return
        val userSetting = configuration.userSetting
        // Both conditions are needed: the style alone with a null setting shows no button. This
        // way the non-null assertion in the listener below only runs on a userSetting already
        // checked.
        val isConfigurable = configuration.bucketStyle == BucketStyle.CONFIGURABLE && userSetting != null
        // A null isConfigured counts as unconfigured. Example: isConfigured null and
        // unconfiguredButtonText "Set up" show "Set up"; an empty text hides the button.
        val buttonText = if (configuration.isConfigured == true) {
            configuration.configuredButtonText
        } else {
            configuration.unconfiguredButtonText
        }
        configureView.visibleOrGone(isConfigurable && !buttonText.isNullOrEmpty())
        configureView.text = buttonText
        if (isConfigurable) {
            configureView.setOnClickListener { bucketCallbacks.openUserSettingScreen(userSetting!!) }
        } else {
            configureView.setOnClickListener(null)
        }
    }

    private fun bindBackground(configuration: BucketConfiguration) {
        val imageView = itemView.findViewById<ImageView?>(R.id.background_image) ?: return
        val background = configuration.background ?: return
        // Any other background type, or a null one, leaves the image view as it is.
        val backgroundSetter = get<BackgroundSetter>()
        // Only "Color" and "Image" are handled, as on the screen background.
        when (background.type) {
            "Color" -> backgroundSetter.setBackgroundColor(imageView, background)
            "Image" -> backgroundSetter.setBackgroundImage(imageView, background)
        }
    }

    companion object {
        /**
         * Compared to the configured position without regard to case.
         */
        private const val MORE_POSITION_TOP = "top"
    }
}
