package ca.cyletra.android.ui.liveradio

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Common base of the live radio bottom sheets; subclasses supply their content in onCreateView.
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment()
