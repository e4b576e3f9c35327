// Stand-in for a billing helper library's generated Room database of purchases (not served); the
// merged DAO code only needs its type.
package com.funsol.iap.billing.helper.billingPrefernces

import androidx.room.RoomDatabase

abstract class PurchaseDatabase_Impl : RoomDatabase()
