package shared

/**
 * The bulk images home shares with the bulk editor: the same activity-scoped view model as
 * bulk.BulkEnhanceViewModel.
 */
typealias BulkHomeSharedViewModel = app.fennetra.FenneTraViewModel2
