/*
 * Exercises the app's Room database without any activity: each feature's creation lands in its own
 * table, and the enhance table's second-enhance columns are updated and a row is deleted. io runs
 * DAO calls on Dispatchers.IO, because Room rejects the main thread. firstList observes a LiveData
 * query and runs the main looper until the list meets a condition. Rows use their own keys and
 * results are filtered to them, because the database returned by getDatabase may also hold other
 * rows.
 */
package com.gardevex.aiphotoenhancer.data.db

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import app.data.dao.CollectionStatusUpdate
import app.data2.SharedUpdateCallable
import app.syvefen.DeleteEnhanceCreation
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreationDaoTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Room refuses the main thread; the jobs run on IO. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** What a Saved tab sees: the list its observer holds once [done] is true of it. */
    private fun <T> LiveData<List<T>>.firstList(done: (List<T>) -> Boolean = { true }): List<T> {
        // An empty observer keeps the query active. Each round runs the main looper so Room's
        // posted value is delivered, then sleeps 10 ms for the IO query. After 300 rounds, about 3
        // seconds, it fails showing the last value.
        val observer = androidx.lifecycle.Observer<List<T>> {}
        observeForever(observer)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // The return is non-local out of repeat's inline lambda, so it also skips the throw
            // below.
            value?.takeIf(done)?.let { removeObserver(observer); return it }
            Thread.sleep(10)
        }
        throw AssertionError("no list: $value")
    }

    @Test
    fun eachFeatureSavesIntoItsOwnSavedTab() {
        val db = AIEnhancerDB.getDatabase(context)
        // the Saved tab is open before the job saves: its list must follow
        val enhanceTab = db.enhanceCreationDao().getAll()
        // This observer stays registered for the whole test, like an open tab, so the later insert
        // must update a LiveData that is already active.
        enhanceTab.observeForever {}
        enhanceTab.firstList()
        io {
            db.enhanceCreationDao().insert(EnhanceCreation(11, "o", "e", null, 1, false, false, null, null, false))
            db.colorizeCreationDao().insert(ColorizeCreation(12, "o", "c", null, null, 1, false, false, false, null, null, null, false))
            db.galbeRioCreationDao().insert(GalbeRioCreation(13, "f", null, null, 1, false, false, false, null, null, null, true))
            db.talneDorCreationDao().insert(TalneDorCreation(14, "o", "b", false, null, true))
        }
        val mine = setOf(11L, 12L, 13L, 14L)
        // Waits for key 11 to appear, since the first list emitted may still be the one from
        // before the insert.
        assertEquals(listOf(11L), enhanceTab.firstList { l -> l.any { it.collectionKey == 11L } }.map { it.collectionKey }.filter { it in mine })
        assertEquals(listOf(12L), db.colorizeCreationDao().getAll().firstList().map { it.collectionKey }.filter { it in mine })
        assertEquals(listOf(13L), db.galbeRioCreationDao().getAll().firstList().map { it.collectionKey }.filter { it in mine })
        assertEquals(listOf(14L), db.talneDorCreationDao().getAll().firstList().map { it.collectionKey }.filter { it in mine })
        // Runs Room's generated schema validation on the open database, so the entity and table
        // definitions must match.
        assertTrue(dbdelegate.AIEnhancerDBOpenDelegate(db as AIEnhancerDB_Impl).onValidateSchema(db.openHelper.writableDatabase).isValid)
    }

    @Test
    fun secondEnhanceIsStoredSelectedSavedAndDeleted() {
        val db = AIEnhancerDB.getDatabase(context)
        val dao = db.enhanceCreationDao()
        io {
            dao.insert(EnhanceCreation(21, "o", "e", null, 1, false, false, null, null, false))
            dao.insert(EnhanceCreation(22, "o", "e", null, 1, false, false, null, null, false))
            // the preview's second enhance (AddSecondEnhanceTask), then saving it (RegisterSavedImage, feature 1)
            b_2.e(dao.database, CollectionStatusUpdate(dao, "second.jpg", 21, 2))
            b_2.e(dao.database, SharedUpdateCallable(dao, 21, 1))
            dao.updateLabel(21, "/saved/second.jpg")
        }
        // Key 21 now reads 2 while 22 keeps 1, so the selection change touched only the updated
        // row.
        assertEquals(2, io { dao.isSelected(21) })
        assertEquals(1, io { dao.isSelected(22) })
        val row = dao.getAll().firstList().first { it.collectionKey == 21L }
        assertEquals("second.jpg", row.enhancedImgSecond)
        assertTrue(row.isSavedSecond && !row.isSaved)
        assertEquals("/saved/second.jpg", row.filePathSecond)
        // The key is passed as a String.
        io { DeleteEnhanceCreation.deleteEnhanceCreation(context, "21") }
        // Of the two keys only 22 remains, so the delete removed exactly the given row.
        assertEquals(listOf(22L), dao.getAll().firstList().map { it.collectionKey }.filter { it == 21L || it == 22L })
    }
}
