// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper constructor under its shrunk name: the
// helper is made by the real framework factory from the same five values.
package sqliteframework

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

fun FrameworkOpenHelper(
    context: Context?, name: String?, callback: SupportSQLiteOpenHelper.Callback?,
    useNoBackupDirectory: Boolean, allowDataLossOnRecovery: Boolean
): SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelperFactory().create(
    SupportSQLiteOpenHelper.Configuration(context!!, name, callback!!, useNoBackupDirectory, allowDataLossOnRecovery)
)
