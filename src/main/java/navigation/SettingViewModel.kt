package navigation

import androidx.lifecycle.ViewModel

/** The settings screen's view model as viewmodel.ViewModelFactory builds it for any kind but 0; it holds no state. */
class SettingViewModel : ViewModel()
