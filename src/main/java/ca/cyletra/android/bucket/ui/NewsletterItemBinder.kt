/*
 * Builds the newsletter signup view for a bucket row on each bind, filling it from
 * configuration.updatedViewState according to its response state. Only SUCCESS and FAILED fill the
 * header image, subtitle and subscribe button; other non-error states attach the layout unfilled.
 * The lateinit view fields are assigned in bind, so the private helpers depend on bind running
 * first. A click sends the trimmed email through BucketCallbacks.submitInput.
 */
package ca.cyletra.android.bucket.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import ca.cyletra.android.R
import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.data.repository.ResponseState
import ca.cyletra.android.model.BucketConfiguration
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible

class NewsletterItemBinder {
    private lateinit var customView: View
    private lateinit var imageView: ImageView
    private lateinit var emailTitle: TextView
    private lateinit var subscribeButton: Button
    private lateinit var contentText: TextView
    private lateinit var responseText: TextView
    private lateinit var emailEditText: EditText
    private lateinit var errorText: TextView

    fun bind(
        itemView: View,
        configuration: BucketConfiguration,
        bucketCallbacks: BucketCallbacks
    ) {
        val inflater = LayoutInflater.from(itemView.context)
        // A fresh layout is inflated on every bind, so a button disabled by an earlier click does
        // not carry over.
        customView = inflater.inflate(R.layout.item_newsletter, null)
        subscribeButton = customView.findViewById(R.id.subscribeButton)
        emailEditText = customView.findViewById(R.id.emailEditText)
        contentText = customView.findViewById(R.id.content)
        responseText = customView.findViewById(R.id.responseText)
        emailTitle = customView.findViewById(R.id.emailTitle)
        errorText = customView.findViewById(R.id.errorText)
        imageView = customView.findViewById(R.id.image)

        // A null updatedViewState falls into the else branch, and the blank layout is still
        // attached.
        when (configuration.updatedViewState?.state) {
            ResponseState.SUCCESS -> {
                initializeNewsletter(configuration, bucketCallbacks)
                setSuccessState(configuration.updatedViewState?.message)
            }
            // The newsletter view is not attached in the error state
            ResponseState.ERROR -> return
            ResponseState.FAILED -> {
                initializeNewsletter(configuration, bucketCallbacks)
                setErrorState(configuration.updatedViewState?.message)
            }
            else -> {
                // NO-OP
            }
        }
        val container: CardView = itemView.findViewById(R.id.container)
        // Clearing first keeps only the newest inflated layout in the card when the row is
        // rebound.
        container.removeAllViews()
        container.addView(customView)
    }

    private fun initializeNewsletter(
        configuration: BucketConfiguration,
        bucketCallbacks: BucketCallbacks
    ) {
        setHeaderImage(configuration.updatedViewState?.image)
        setSubtitle(configuration.updatedViewState?.description)
        // The !! throws if the configuration has no id, so filled states need one.
        setSubscribeButton(configuration.id!!, bucketCallbacks)
    }

    private fun setHeaderImage(filename: String?) {
        // The base is joined without a separator: a filename of logo.png yields base +
        // newsletter_static/images/logo.png.
        val base = customView.context.getString(R.string.url_subscription)
        val imageUrl = filename?.let {
            "${base}newsletter_static/images/$filename"
        }
        // A null filename leaves the layout's own image untouched.
        imageUrl?.let {
            GlideApp.with(imageView).load(imageUrl).into(imageView)
        }
    }

    private fun setSubscribeButton(id: String, bucketCallbacks: BucketCallbacks) {
        subscribeButton.setOnClickListener {
            bucketCallbacks.submitInput(id, emailEditText.text.toString().trim())
            // Disabled immediately so repeat taps don't resubmit while the answer is pending.
            subscribeButton.isEnabled = false
        }
    }

    private fun setSubtitle(subtitleText: String?) {
        subtitleText?.let {
            contentText.text = it
        }
    }

    private fun setSuccessState(successMessage: String?) {
        // Without a message the form stays visible.
        successMessage?.let {
            responseText.visible()
            responseText.text = successMessage
            emailTitle.gone()
            emailEditText.gone()
            subscribeButton.gone()
        }
    }

    private fun setErrorState(errorMessage: String?) {
        errorMessage?.let {
            errorText.text = errorMessage
            // Re-enabled so the user can retry after a failure.
            subscribeButton.isEnabled = true
            emailEditText.requestFocus()
        }
    }
}
