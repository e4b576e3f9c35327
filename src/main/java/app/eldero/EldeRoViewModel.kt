package app.eldero

/** The background changer's view model under the name its categories' callback uses: one class. */
typealias EldeRoViewModel = app.templates.TalneDorResultViewModel
