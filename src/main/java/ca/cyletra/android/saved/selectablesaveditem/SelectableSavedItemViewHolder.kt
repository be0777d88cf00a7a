/*
 * Binds one saved-item row that is either a normal clickable card or, in edit mode, a card with a
 * checkbox. Because the holder is recycled across items, bind sets or hides every piece explicitly
 * on each call. Media items (video, audio, photogallery) get a headline image, the media guideline
 * and a matching overlay. Other items get a flag and the story guideline. Selection changes are
 * not stored here; they go out through SelectableCallbacks by adapter position.
 */
package ca.cyletra.android.saved.selectablesaveditem

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DimenRes
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView

import ca.cyletra.android.R
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.databinding.ItemSavedSelectableBinding
import ca.cyletra.android.saved.SavedItem
import ca.cyletra.android.saved.SelectableSavedItem
import ca.cyletra.android.utils.CbcUtils
import ca.cyletra.android.utils.RelativeTime
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.getThemedResource
import ca.cyletra.android.utils.visible

class SelectableSavedItemViewHolder(
    private val binding: ItemSavedSelectableBinding,
    private val lastUpdateSetter: RelativeTime,
    private val callbacks: SelectableCallbacks
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both guideline fractions are read once per holder from float dimension resources.
     */
    private val storyGuidelinePercent: Float =
        binding.root.resources.float(R.dimen.saved_selectable_guideline_non_media)
    private val mediaGuidelinePercent: Float =
        binding.root.resources.float(R.dimen.saved_selectable_guideline_media)

    // Reads a dimension resource that holds a plain float value
    fun Resources.float(@DimenRes dimenRes: Int): Float {
        // The resource must hold a float-typed value, because value.float reinterprets the raw
        // data as a float, and resolveRefs true follows references to that final value.
        val value = TypedValue()
        this.getValue(dimenRes, value, true)
        return value.float
    }

    fun bind(item: SelectableSavedItem) {
        val savedItem: SavedItem = item.savedItem
        setFlag(savedItem)
        setTitle(savedItem)
        setLastUpdate(savedItem)
        setImage(savedItem)
        setMediaOverlay(savedItem)
        setEditOverlay(item)
        setEditCheckbox(item)
        setClickListener(item)
    }

    private fun setFlag(savedItem: SavedItem) {
        // A flag shows only on non-media items with a non-empty flag. Otherwise it is hidden, so a
        // recycled row never keeps a stale flag.
        if (!savedItem.type.isMedia() && !savedItem.flag.isNullOrEmpty()) {
            binding.flag.setFlag(savedItem.flag)
            binding.flag.visible()
        } else {
            binding.flag.gone()
        }
    }

    /**
     * This is an exact, case-sensitive match on three type strings, so any other type counts as a
     * story.
     */
    private fun String.isMedia(): Boolean {
        return (
            this == "video" ||
                this == "audio" ||
                this == "photogallery"
            )
    }

    private fun setTitle(savedItem: SavedItem) {
        binding.title.text = savedItem.title
    }

    private fun setLastUpdate(savedItem: SavedItem) {
        if (savedItem.updatedAt != null) {
            binding.lastUpdate.visible()
            binding.lastUpdate.text = lastUpdateSetter.from(savedItem.updatedAt)
        } else {
            binding.lastUpdate.gone()
        }
    }

    private fun setImage(savedItem: SavedItem) {
        val headlineImage: ImageView = binding.headlineImage
        // Hidden up front, so it stays hidden unless a media item with an image is bound.
        headlineImage.gone()
        if (savedItem.type.isMedia()) {
            if (savedItem.imageLarge != null) {
                binding.startImage.setGuidelinePercent(mediaGuidelinePercent)
                headlineImage.visible()
                GlideApp.with(headlineImage)
                    .load(
                        CbcUtils.getResizedUrl(
                            savedItem.imageSmall,
                            "Resize%3D620"
                        )
                    )
                    .placeholder(
                        headlineImage.context.getThemedResource(
                            R.attr.lineupPlaceholderImageSquare
                        )
                    )
                    .into(headlineImage)
            }
        } else {
            binding.startImage.setGuidelinePercent(storyGuidelinePercent)
        }
    }

    private fun setMediaOverlay(savedItem: SavedItem) {
        val container: ViewGroup = binding.mediaOverlays.mediaOverlayContainer
        // All overlays are hidden first, so at most one ends up visible and non-media types show
        // none.
        container.forEach { it.gone() }
        when (savedItem.type) {
            "video" -> binding.mediaOverlays.videoOverlay.visible()
            "audio" -> binding.mediaOverlays.audioOverlay.visible()
            "photogallery" -> binding.mediaOverlays.photogalleryOverlay.visible()
        }
    }

    private fun setEditOverlay(item: SelectableSavedItem) {
        when (item.state) {
            is SelectableSavedItem.State.IsSelectable -> binding.editOverlay.visible()
            is SelectableSavedItem.State.IsNotSelectable -> binding.editOverlay.gone()
        }
    }

    private fun setEditCheckbox(item: SelectableSavedItem) {
        // The listener is cleared before isChecked is set. Otherwise restoring a recycled row's
        // state would fire toggleSelection for a change the user never made.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked =
            (item.state as? SelectableSavedItem.State.IsSelectable)?.isSelected ?: false
        binding.checkbox.setOnCheckedChangeListener { _, _ ->
            callbacks.toggleSelection(bindingAdapterPosition)
        }
    }

    private fun setClickListener(item: SelectableSavedItem) {
        when (item.state) {
            is SelectableSavedItem.State.IsSelectable -> {
                binding.card.setOnClickListener {
                    // In edit mode a card tap only flips the checkbox. That fires the checkbox
                    // listener and so toggleSelection, and onItemClicked is not called.
                    binding.checkbox.isChecked = !binding.checkbox.isChecked
                }
            }
            is SelectableSavedItem.State.IsNotSelectable -> {
                binding.card.setOnClickListener {
                    // Outside edit mode a tap opens the underlying SavedItem through
                    // onItemClicked.
                    callbacks.onItemClicked(item.savedItem)
                }
            }
        }
    }
}
