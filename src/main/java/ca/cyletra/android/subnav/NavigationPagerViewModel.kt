package ca.cyletra.android.subnav

import androidx.lifecycle.ViewModel

// TODO: Review if we need this since it does not add any functionality or data manipulation
class NavigationPagerViewModel : ViewModel()
