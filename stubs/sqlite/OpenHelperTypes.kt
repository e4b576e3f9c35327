// Stand-ins for the androidx.sqlite names under their shrunk package: the real open-helper types.
package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias OpenHelper = SupportSQLiteOpenHelper
typealias OpenHelperCallback = SupportSQLiteOpenHelper.Callback
typealias OpenHelperConfiguration = SupportSQLiteOpenHelper.Configuration
typealias OpenHelperFactory = SupportSQLiteOpenHelper.Factory
