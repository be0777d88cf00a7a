/*
 * Shows a sports app deprecation notice whose title and body depend on whether the remote app
 * configuration marks the final release. Tapping OK calls the supplied callback before closing.
 * The repository is resolved through Koin when the dialog is constructed, but the config is read
 * only in onCreate.
 */
package ca.cyletra.android.ui.sportsappdeprecation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.app.Dialog
import ca.cyletra.android.R
import ca.cyletra.android.data.repository.RemoteAppConfigRepository
import ca.cyletra.android.databinding.DialogSportsAppDeprecationBinding
import org.koin.java.KoinJavaComponent

class SportsAppDeprecationDialog(
    private val context: Context,
    val onOkayButtonClickListener: () -> Unit,
) : Dialog(context) {

    private var binding: DialogSportsAppDeprecationBinding? = null
    private val remoteAppConfigRepository: RemoteAppConfigRepository =
        KoinJavaComponent.get(RemoteAppConfigRepository::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing config, or a flag that is not true, counts as the first phase, so the phase 1
        // message is shown.
        val isFinalPhase: Boolean = remoteAppConfigRepository.get()?.isFinalRelease == true

        binding = DialogSportsAppDeprecationBinding.inflate(LayoutInflater.from(context))
        setContentView(binding?.root)

        if (isFinalPhase) {
            binding?.textTitle?.text = context.resources.getString(R.string.str_last_reminder)
            binding?.body?.text =
                context.resources.getString(R.string.str_phase2_deprecation_message)
        } else {
            binding?.textTitle?.text = context.resources.getString(R.string.str_important_update)
            binding?.body?.text =
                context.resources.getString(R.string.str_phase1_deprecation_message)
        }

        // The callback runs before dismiss, while the dialog is still showing.
        binding?.btnOk?.setOnClickListener {
            onOkayButtonClickListener.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears the window background so only the inflated layout's own drawing shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
