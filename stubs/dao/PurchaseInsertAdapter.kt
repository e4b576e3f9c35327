// Stand-in for a billing helper library's generated Room insert adapter for its purchases (not
// served): writes one PurchasedProduct row, its values bound as parameters.
package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.dao.RowInserter
import app.support.PurchasedProduct

/**
 * Binds one PurchasedProduct to the twelve placeholders of an insert-or-replace in column order;
 * null text, priceMicro or currencyCode values bind as NULL.
 */
class PurchaseInsertAdapter(database: RoomDatabase, @JvmField val kind: Int) : RowInserter<PurchasedProduct>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `purchased_products` (`purchaseRowId`,`orderId`,`productId`,`basePlanId`,`offerId`," +
            "`title`,`type`,`duration`,`price`,`priceMicro`,`currencyCode`,`purchaseTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: PurchasedProduct) {
        statement.bindLong(1, entity.purchaseRowId.toLong())
        val texts = listOf(entity.orderId, entity.productId, entity.basePlanId, entity.offerId, entity.title, entity.type, entity.duration, entity.price)
        texts.forEachIndexed { i, text -> if (text == null) statement.bindNull(i + 2) else statement.bindString(i + 2, text) }
        if (entity.priceMicro == null) statement.bindNull(10) else statement.bindLong(10, entity.priceMicro)
        if (entity.currencyCode == null) statement.bindNull(11) else statement.bindString(11, entity.currencyCode)
        statement.bindLong(12, entity.purchaseTime)
    }
}
