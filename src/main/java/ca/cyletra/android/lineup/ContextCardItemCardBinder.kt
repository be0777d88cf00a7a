/*
 * Fills a lineup item view from a remote-config context card, covering the title, subtitle, header
 * image, background, border, primary and dismiss buttons, click handling and date-based
 * visibility. bind runs these steps in a fixed order on one item view. Each step finds its child
 * views by id and styles them through the injected setters. Taps build navigation details from the
 * card's arguments, or pass the card id for dismissal, to the callbacks stored by setCallback.
 * That field is read only when a tap happens, so it may be set before or after binding.
 */
package ca.cyletra.android.lineup

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import ca.cyletra.analytics.FeatureName
import ca.cyletra.android.R
import ca.cyletra.android.bucket.navigation.ScreenNavDetails
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Arguments
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Border
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Button
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Image
import ca.cyletra.android.data.model.RemoteAppConfig.ContextCard.Text
import ca.cyletra.android.lineup.navigation.ContextCardNavDetails
import ca.cyletra.android.lineup.navigation.LineupNavDetails
import ca.cyletra.android.main.getDimension
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.navigation.NavDetails
import ca.cyletra.android.ui.BackgroundSetter
import ca.cyletra.android.ui.BorderShapeSetter
import ca.cyletra.android.ui.ImageTintSetter
import ca.cyletra.android.ui.TextStyleSetter
import ca.cyletra.android.utils.CbcTracking
import ca.cyletra.android.utils.shouldBeVisible
import ca.cyletra.android.utils.visible
import ca.cyletra.android.widget.CustomFontTextView
import ca.cyletra.logging.Logger

class ContextCardItemCardBinder(
  private val borderShapeSetter: BorderShapeSetter,
  private val textStyleSetter: TextStyleSetter,
  private val backgroundSetter: BackgroundSetter,
  private val imageTintSetter: ImageTintSetter,
  private val logger: Logger
) {
  /**
   * Null until setCallback is called, and every click handler reaches it through a safe call, so
   * taps before then skip the callback while the button tracking calls still run.
   */
  private var lineupItemCallbacks: LineupItemCallbacks? = null

  fun setCallback(callbacks: LineupItemCallbacks) {
    lineupItemCallbacks = callbacks
  }

  /**
   * Order matters for clicks: setPrimaryButton may give the whole item view a listener, then
   * setBackgroundClickableAsPrimaryButton either puts a listener on cardContainer or clears it.
   * The date check runs last and alone decides whether the card view is shown.
   */
  fun bind(
    contextCard: ContextCard,
    itemView: View,
    featureName: FeatureName
  ) {
    setHeaderTitle(contextCard.title, itemView)
    setSubtitle(contextCard.subtitle, itemView)
    setHeaderImage(contextCard.headerImage, itemView)
    setBackground(contextCard.background, itemView)
    setBorder(contextCard.border, itemView)
    setPrimaryButton(contextCard.primaryButton, contextCard.arguments, featureName, itemView)
    setDismissButton(contextCard.dismissButton, contextCard.id, itemView)
    setBackgroundClickableAsPrimaryButton(contextCard, itemView, featureName)
    hideContextCardIfNotWithinVisibleDates(contextCard, itemView)
  }

  /**
   * Runs only when a title is present, and nothing here hides the view when it is absent. Missing
   * color and background fall back to the TextTheme and Background defaults, while size, weight
   * and alignment are passed on as given.
   */
  private fun setHeaderTitle(title: Text?, itemView: View) {
    title?.let {
      val textView = itemView.findViewById<CustomFontTextView>(R.id.headerText)
      textView.visible()
      // Html.fromHtml turns markup in the text into styled spans, so the config may carry tags
      // such as bold.
      textView.text = Html.fromHtml(it.text)
      textStyleSetter.setTextColor(it.color ?: TextTheme.DEFAULT, textView)
      textStyleSetter.setTextSize(it.size, textView)
      textStyleSetter.setTextTypeface(it.weight, textView)
      textStyleSetter.setTextGravity(it.alignment, textView)
      backgroundSetter.setBackgroundColor(textView, it.backgroundColor ?: Background.DEFAULT)
    }
  }

  /**
   * Applies the same styling steps as the title, but to the body view.
   */
  private fun setSubtitle(subtitle: Text?, itemView: View) {
    subtitle?.let {
      val textView = itemView.findViewById<CustomFontTextView>(R.id.body)
      textView.visible()
      textView.text = Html.fromHtml(subtitle.text)
      textStyleSetter.setTextColor(it.color ?: TextTheme.DEFAULT, textView)
      textStyleSetter.setTextSize(it.size, textView)
      textStyleSetter.setTextTypeface(it.weight, textView)
      textStyleSetter.setTextGravity(it.alignment, textView)

      backgroundSetter.setBackgroundColor(textView, it.backgroundColor ?: Background.DEFAULT)
    }
  }

  private fun setHeaderImage(headerImage: Image?, itemView: View) {
    headerImage?.let {
      val imageView = itemView.findViewById<ImageView>(R.id.headerImage)
      // The safe call skips all image work if this layout has no headerImage view.
      imageView?.let { image ->
        image.visible()
        image.contentDescription = it.accessibilityText
        backgroundSetter.setBackgroundImage(image, it)
        // Missing offsets become 0f, so both margins are always rewritten. For example,
        // leadingOffset 16 with no trailingOffset gives a start margin from getDimension(16f) and
        // an end margin from getDimension(0f).
        val leadingOffset = it.leadingOffset?.toFloat() ?: 0f
        val trailingOffset = it.trailingOffset?.toFloat() ?: 0f
        setHorizontalOffset(
          R.id.headerImage, leadingOffset, trailingOffset,
          itemView.findViewById(R.id.cardContainer)
        )
        // The tint is applied only when the image carries a tint color.
        it.tintColor?.let { tintColor ->
          imageTintSetter.setTint(tintColor, image)
        }
      }
    }
  }

  private fun setBackground(background: Background?, itemView: View) {
    background?.let {
      val image = itemView.findViewById<ImageView>(R.id.backgroundImage)
      val container = itemView.findViewById<ConstraintLayout>(R.id.cardContainer)
      val chevron = itemView.findViewById<ImageView>(R.id.right_chevron)
      // Only the types "Image" and "Color" are handled, and any other type changes neither view.
      // An image goes onto backgroundImage, while a color goes onto the container.
      when (it.type) {
        "Image" -> backgroundSetter.setBackgroundImage(image, it)
        "Color" -> backgroundSetter.setBackgroundColor(container, it)
      }
      // The chevron tint applies whatever the type. Color.parseColor throws
      // IllegalArgumentException for a string it can't parse, which ends bind before the remaining
      // steps.
      it.imageTint?.let { tint ->
        chevron.setColorFilter(Color.parseColor(tint))
      }
    }
  }

  private fun setBorder(border: Border?, itemView: View) {
    border?.let {
      borderShapeSetter.setBorder(it, itemView.findViewById(R.id.cardContainer))
    }
  }

  private fun setPrimaryButton(
    primaryButton: Button?,
    arguments: Arguments,
    featureName: FeatureName,
    itemView: View
  ) {
    // The fallback after the elvis runs when primaryButton is null, and also when the layout has
    // no primaryBtnContainer, because the let then yields null. In both cases the item view itself
    // triggers primary navigation, without the tracking call the button makes.
    primaryButton?.let {
      itemView.findViewById<LinearLayout>(R.id.primaryBtnContainer)?.also { viewGroup ->
        viewGroup.visible()
        itemView.findViewById<TextView>(R.id.primaryBtn).text =
          Html.fromHtml(primaryButton.text)
        viewGroup.setOnClickListener {
          contextCardPrimaryButtonClick(arguments, featureName, itemView)
        }
        textStyleSetter.setTextColor(
          it.color ?: TextTheme.DEFAULT,
          itemView.findViewById<TextView>(R.id.primaryBtn)
        )
        textStyleSetter.setTextSize(
          it.size,
          itemView.findViewById<TextView>(R.id.primaryBtn)
        )
        textStyleSetter.setTextTypeface(
          it.weight,
          itemView.findViewById<TextView>(R.id.primaryBtn)
        )
        // With no background color, the container's left and right padding are set to 0 while top
        // and bottom are kept.
        primaryButton.backgroundColor?.let { bgColor ->
          backgroundSetter.setBackgroundColor(viewGroup, bgColor)
        } ?: viewGroup.setPadding(0, viewGroup.paddingTop, 0, viewGroup.paddingBottom)

        // The chevron view is shown and tinted only when the button defines a chevron.
        primaryButton.chevron?.let { chevron ->
          itemView.findViewById<View>(R.id.primaryChevron).visible()
          imageTintSetter.setTint(
            chevron,
            itemView.findViewById(R.id.primaryChevron)
          )
        }
      }
    } ?: itemView.setOnClickListener {
      // Without a shown primary button the whole card acts as the primary action
      lineupItemCallbacks?.onContextCardPrimaryClicked(setupNavDetails(arguments, featureName))
    }
  }

  /**
   * Shared by the primary button and the clickable container. Navigation details are built at tap
   * time, so a bad arguments type only surfaces when tapped, not during bind.
   */
  private fun contextCardPrimaryButtonClick(
    arguments: Arguments,
    featureName: FeatureName,
    itemView: View
  ) {
    lineupItemCallbacks?.onContextCardPrimaryClicked(setupNavDetails(arguments, featureName))
    CbcTracking.trackContextCardPrimaryTap(itemView.context)
  }

  private fun setDismissButton(dismissButton: Button?, id: String, itemView: View) {
    dismissButton?.let {
      itemView.findViewById<TextView>(R.id.dismissBtn)?.apply {
        visible()
        text = Html.fromHtml(it.text)
        setOnClickListener {
          // The card id is passed on as is, and no navigation details are built for dismissal.
          lineupItemCallbacks?.onContextCardDismissClicked(id)
          CbcTracking.trackContextCardDismissTap(itemView.context)
        }
        textStyleSetter.setTextColor(
          dismissButton.color ?: TextTheme.DEFAULT, this
        )
        textStyleSetter.setTextSize(dismissButton.size, this)
        textStyleSetter.setTextTypeface(dismissButton.weight, this)
        backgroundSetter.setBackgroundColor(this, dismissButton.backgroundColor ?: Background.DEFAULT)
        // When no background color was given, horizontal padding is removed as for the primary
        // button, even though the default background was still applied just above.
        dismissButton.backgroundColor ?: setPadding(0, paddingTop, 0, paddingBottom)
      }
    }
  }

  private fun setHorizontalOffset(
    viewId: Int,
    leadingOffset: Float,
    trailingOffset: Float,
    constraintLayout: ConstraintLayout
  ) {
    // Cloning starts from the layout's current constraints, so only the start and end margins of
    // viewId change when the set is applied back.
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout)
    // The values returned by getDimension are used as margins, and ConstraintSet takes margins in
    // pixels.
    val leadingPx = constraintLayout.context.getDimension(leadingOffset)
    val trailingPx = constraintLayout.context.getDimension(trailingOffset)
    constraintSet.setMargin(viewId, ConstraintSet.START, leadingPx)
    constraintSet.setMargin(viewId, ConstraintSet.END, trailingPx)
    constraintSet.applyTo(constraintLayout)
  }

  private fun setupNavDetails(
    arguments: Arguments,
    featureName: FeatureName
  ): NavDetails {
    // "WebView", "Story" and "MultiLayout" pass the arguments whole, "Internal" needs
    // clickDestination, and "SingleLayout" needs title, tracking and aggregateRequest. A missing
    // required field throws NullPointerException through !!, and any other type throws
    // IllegalArgumentException.
    return when (arguments.type) {
      "WebView", "Story", "MultiLayout" -> ContextCardNavDetails(arguments, featureName)
      "Internal" -> ScreenNavDetails(arguments.clickDestination!!)
      "SingleLayout" -> LineupNavDetails(
        arguments.title!!,
        arguments.tracking!!,
        arguments.aggregateRequest!!,
        featureName
      )
      else -> throw IllegalArgumentException("Unknown argument type for context card navigation.")
    }
  }

  private fun setBackgroundClickableAsPrimaryButton(
    contextCard: ContextCard,
    itemView: View,
    featureName: FeatureName
  ) {
    // Comparing with true treats a null flag like false.
    if (contextCard.backgroundClickableAsPrimaryButton == true) {
      itemView.findViewById<ConstraintLayout>(R.id.cardContainer).setOnClickListener {
        contextCardPrimaryButtonClick(contextCard.arguments, featureName, itemView)
      }
    } else {
      itemView.findViewById<ConstraintLayout>(R.id.cardContainer).apply {
        setOnClickListener(null)
        // Not clickable, so taps still reach the whole card's listener.
        isClickable = false
      }
    }
  }

  private fun hideContextCardIfNotWithinVisibleDates(
    contextCard: ContextCard,
    itemView: View
  ) {
    val isContextCardVisible =
      contextCard.shouldBeVisible(contextCard.visibleDates, logger)
    // Both branches set visibility, so an item view bound again never keeps the visibility left by
    // an earlier card.
    if (!isContextCardVisible) {
      itemView.findViewById<CardView>(R.id.cardview).visibility = View.GONE
    } else {
      itemView.findViewById<CardView>(R.id.cardview).visibility = View.VISIBLE
    }
  }
}
