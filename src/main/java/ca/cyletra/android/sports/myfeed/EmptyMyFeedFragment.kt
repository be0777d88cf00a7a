/*
 * Placeholder fragment for an empty My Feed. It inflates its layout through view binding, and its
 * button passes UserSettingNavDetails for the categories setting to the host's NavDetailsHandler.
 * The handler is captured in onAttach, before any view exists. The binding lives only between
 * onCreateView and onDestroyView.
 */
package ca.cyletra.android.sports.myfeed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ca.cyletra.android.databinding.FragmentEmptyMyFeedBinding
import ca.cyletra.android.model.UserSetting
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.settings.UserSettingNavDetails

/**
 * Shown in My Feed while no category is chosen; its button opens the categories setting.
 */
class EmptyMyFeedFragment : Fragment() {

    private var _binding: FragmentEmptyMyFeedBinding? = null
    /**
     * Non-null accessor over _binding for use while the view exists; it throws if read after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var navDetailsHandler: NavDetailsHandler

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavDetailsHandler, as for MyFeedFragment.
        navDetailsHandler = context as NavDetailsHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmptyMyFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.noregionView.btnEditRegion.setOnClickListener {
            navDetailsHandler.handleNavDetails(UserSettingNavDetails(UserSetting.CATEGORIES))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the fragment does not hold the old view hierarchy once its
        // view is destroyed, for example while on the back stack.
        _binding = null
    }
}
