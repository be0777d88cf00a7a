package ca.cyletra.android.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.main.getDrawableResource
import ca.cyletra.android.model.Background
import ca.cyletra.android.utils.getColor
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Helper class to set the appropriate background color or image to a [View].
 * Note, we are using GlideApp to handle image vs GIF / Drawable.
 *
 */
class BackgroundSetter (private val themedContent: ThemedContent) {

    /**
     * @param background the Background from the DC configuration to resolve
     * @param clearBackgroundImage indicates whether the current view's background image should be removed
     */
    fun setBackgroundColor(view: View, background: Background, clearBackgroundImage: Boolean = true) {
        // Resource 0 removes any background drawable before the color is applied.
        if (clearBackgroundImage) {
            view.setBackgroundResource(0)
        }
        view.setBackgroundColor(background.getColor(themedContent))
    }

    /**
     * @param image the Image from the DC configuration to resolve
     */
    fun setBackgroundImage(imageView: ImageView, image: RemoteAppConfig.ContextCard.Image) {
        // Try resolving the local drawable reference to a real drawable here
        val resourceId = image.localImage?.let {
            // The view is made visible only when a local image name exists; a URL alone leaves
            // visibility unchanged.
            imageView.visibility = View.VISIBLE
            imageView.context.getDrawableResource(it)
        }

        // When the local name cannot be resolved to a drawable, the themed URL is loaded instead.
        setImage(resourceId,
                if (themedContent.isDarkTheme()) image.darkUrl else image.lightUrl,
                imageView)
    }

    /**
     * @param background the Background from the DC configuration to resolve
     * @param clearBackgroundColor indicates whether the current view's background color should be removed
     */
    fun setBackgroundImage(imageView: ImageView, background: Background, clearBackgroundColor: Boolean = true) {
        // Clearing the color keeps an old background color from showing around a transparent or
        // scaled image.
        if (clearBackgroundColor) {
            imageView.setBackgroundColor(Color.TRANSPARENT)
        }

        // Try resolving the local drawable reference to a real drawable here
        val resourceId = background.localImage?.let {
            imageView.visibility = View.VISIBLE
            imageView.context.getDrawableResource(it)
        }

        // Dark theme picks darkTheme, otherwise lightTheme; either may be null, in which case
        // Glide loads nothing.
        val url = if (themedContent.isDarkTheme()) background.darkTheme else background.lightTheme

        // If a non-null scale type is passed, set it. Otherwise keep the one defined in XML
        background.scaleType?.let {
            imageView.scaleType = it.getScaleType()
        }
        setImage(resourceId, url, imageView)
    }

    private fun setImage(localImageDrawableRes: Int?, url: String?, imageView: ImageView) {
        // If the resourceId could not be found, load from url or show nothing
        if(localImageDrawableRes != null){
            // Local resources skip the disk cache since they are already packaged with the app.
            GlideApp.with(imageView)
                .load(localImageDrawableRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
        } else {
            GlideApp.with(imageView)
                .load(url)
                .into(imageView)
        }
    }

    /**
     * Names match the ImageView XML scaleType values; unknown names fall back to CENTER.
     */
    private fun String.getScaleType() = when(this) {
        "center" -> ImageView.ScaleType.CENTER
        "centerCrop" -> ImageView.ScaleType.CENTER_CROP
        "centerInside" -> ImageView.ScaleType.CENTER_INSIDE
        "fitCenter" -> ImageView.ScaleType.FIT_CENTER
        "fitEnd" -> ImageView.ScaleType.FIT_END
        "fitStart" -> ImageView.ScaleType.FIT_START
        "fitXY" -> ImageView.ScaleType.FIT_XY
        else -> {
            ImageView.ScaleType.CENTER
        }
    }
}
