// Stand-in for the shrunk name of androidx.fragment.app.createViewModelLazy (fragment-ktx):
// i(fragment, class, store, extras, factory) gives the fragment's lazy view model, the three
// producers being plain Function0s.
package com.facebook.appevents

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object g_2 {
    @JvmStatic
    fun <VM : ViewModel> i(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: Function0<*>,
        extrasProducer: Function0<*>,
        factoryProducer: Function0<*>,
    ): Lazy<VM> = fragment.createViewModelLazy(
        viewModelClass,
        { storeProducer() as ViewModelStore },
        { extrasProducer() as CreationExtras },
        { factoryProducer() as ViewModelProvider.Factory },
    )
}
