// AppCompat's MenuBuilder and MenuPresenter.Callback under the names the shrunk code gives them
// (served AppCompat).
package menu

typealias AppMenu = androidx.appcompat.view.menu.MenuBuilder

typealias MenuPresenterCallback = androidx.appcompat.view.menu.MenuPresenter.Callback
