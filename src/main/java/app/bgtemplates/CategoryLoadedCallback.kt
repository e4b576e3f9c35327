package app.bgtemplates

/** What runs once the background categories are stored: the categories' success action, one class. */
typealias CategoryLoadedCallback = app.eldero.TemplatesLoadedAction
