/*
 * Shows a dialog with a header text, an optional header image and a close button coloured from the
 * constructor, which dismisses the dialog when clicked. The view binding exists only between
 * onCreateView and onDestroyView. onViewCreated fills it in through setText, setImage and
 * setButton, with the fragment itself acting as the button's click listener.
 */
package ca.cyletra.android.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ca.cyletra.android.R
import ca.cyletra.android.databinding.FragmentDialogCustomBinding

class CustomDialogFragment(
    val headerText: String = "",
    val image: Drawable? = null,
    val buttonBackground: Int = 0
) : DialogFragment(), View.OnClickListener {
    private var _binding: FragmentDialogCustomBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "CustomDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the constructor arguments across configuration changes;
        // one that the system recreates after process death gets the defaults.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDialogCustomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setText(view)
        setImage(view)
        setButton(view, this)
    }

    private fun setText(view: View) {
        binding.headerText.text = headerText
    }

    private fun setImage(view: View) {
        // With no image, the layout's own header image stays as it is.
        if (image != null) {
            binding.headerImage.setImageDrawable(image)
        }
    }

    private fun setButton(view: View, onClickListener: View.OnClickListener) {
        val button = binding.closeButton
        // This is a colour value, not a resource id, so the default 0 is fully transparent.
        button.setBackgroundColor(buttonBackground)
        button.setOnClickListener(onClickListener)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.closeButton -> {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the retained fragment does not keep the destroyed layout alive.
        _binding = null
    }
}
