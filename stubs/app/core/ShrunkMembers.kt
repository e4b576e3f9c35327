// The shrunk member names that MultiDelegate's menu and pager callbacks read on served AppCompat and
// ViewPager2 classes, mapped to the real members (the menu listeners are package-private fields in
// the served AppCompat, read here by reflection).
package app.core

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2

private fun <T> Any.packageField(owner: Class<*>, name: String): T {
    val field = owner.getDeclaredField(name)
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    return field.get(this) as T
}

internal val ActionMenuView.A: ActionMenuView.OnMenuItemClickListener?
    get() = packageField(ActionMenuView::class.java, "mOnMenuItemClickListener")

internal val ActionMenuView.v: MenuBuilder.Callback?
    get() = packageField(ActionMenuView::class.java, "mMenuBuilderCallback")

internal val Toolbar.G: MenuHostHelper
    get() = packageField(Toolbar::class.java, "mMenuHostHelper")

internal val Toolbar.I: Toolbar.OnMenuItemClickListener?
    get() = packageField(Toolbar::class.java, "mOnMenuItemClickListener")

internal fun MenuHostHelper.a(item: MenuItem): Boolean = onMenuItemSelected(item)

internal val ViewPager2.r: Boolean
    get() = isUserInputEnabled

internal fun ViewPager2.c(item: Int) = setCurrentItem(item, true)
