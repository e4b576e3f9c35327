package app.photo.handlers

/**
 * MainActivity's connectivity view model (connectivityManager, wifiManager, connectedState), under
 * the names the remote-config wait uses: the same class as app.state.NetworkViewModel.
 */
typealias MainViewModel = app.state.NetworkViewModel
typealias RowInserter = app.state.NetworkViewModel
