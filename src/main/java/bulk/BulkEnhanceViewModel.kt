package bulk

/**
 * Home's bulk view model is the bulk editor's (activity-scoped): the images home decodes
 * (bulkData) are the ones the editor shows and enhances.
 */
typealias BulkEnhanceViewModel = app.fennetra.FenneTraViewModel2
