package app.databinding

/**
 * The main activity's binding, as MainLazyInit builds it: the same class as
 * databinding.ActivityMainBinding (root, banner container, bottom navigation, divider).
 */
typealias MainActivityBinding = databinding.ActivityMainBinding
