package app.data

/** The app's Glide module, as the registry supplier's constructor takes it. */
typealias DataSource = com.bumptech.glide.module.AppGlideModule
