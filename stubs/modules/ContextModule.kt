// Stand-in for a Dagger module holding the application context holder (shrunk name).
package modules

import modelloader.ContextHolder

class ContextModule(@JvmField val contextHolder: ContextHolder)
