/*
 * Checks DatabaseAccessor's queries against the database that initDB opens, including recovery
 * after a table is dropped and rows that hold NULLs. Every test begins from its own initDB call
 * with the static helper cleared.
 */
package tos.govt.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void open() throws Exception {
        // myDbHelper is static and would otherwise keep its value from the previous test.
        DatabaseAccessor.myDbHelper = null;
        DatabaseAccessor.initDB(context);
    }

    @Test
    public void theUnionFilterAddsOnlyTheIdsItIsGiven() {
        // The first argument is matched against titles and the other three are ids; an empty
        // string adds no filter, so the counts step down 7, 4, 3, 1 as ids are added.
        assertEquals(7, DatabaseAccessor.getUnions("", "", "", "").size());
        assertEquals(4, DatabaseAccessor.getUnions("", "1", "", "").size());
        assertEquals(3, DatabaseAccessor.getUnions("Union", "1", "2", "").size());
        assertEquals(1, DatabaseAccessor.getUnions("", "1", "2", "2").size());
        // an English title match still has to pass the id filters
        assertEquals(0, DatabaseAccessor.getUnions("Mouchak", "2", "", "").size());
        assertEquals(0, DatabaseAccessor.getUnions("", "8", "", "").size());
    }

    @Test
    public void nameLookupsAreExactExceptForUpazilas() {
        assertEquals("2", DatabaseAccessor.getDivisionsIdByName("Chattogram").getId());
        // A name that is not an exact match still gives an object, only with a null id.
        assertNull(DatabaseAccessor.getDivisionsIdByName("Chatto").getId());
        assertEquals("3", DatabaseAccessor.getUpozillasIdByName("Rupganj").getId());
        assertEquals(3, DatabaseAccessor.getDistrictsByDivisionId("1").size());
        assertEquals(2, DatabaseAccessor.getUpozillasByDistrictId("2").size());
    }

    @Test
    public void aCopyThatLostATableIsCopiedAgain() throws Exception {
        DatabaseAccessor.wdb.execSQL("DROP TABLE others");
        // The table is confirmed gone first, so the next check can only pass if manageDatabase
        // restores it.
        assertFalse(DatabaseAccessor.doesExistsTable("others"));
        DatabaseHelper.manageDatabase(context);
        assertTrue(DatabaseAccessor.doesExistsTable("others"));
        assertEquals(5, DatabaseAccessor.getOthers().size());
    }

    @Test
    public void rowsWithAnEmptyTitleOrLinkAreStillListed() {
        DatabaseAccessor.wdb.execSQL("UPDATE universities SET link = NULL WHERE id = 1");
        DatabaseAccessor.wdb.execSQL("UPDATE ministries SET bn_title = NULL WHERE id = 1");
        // A NULL link or title does not drop the row from the results.
        assertEquals(6, DatabaseAccessor.getUniversity().size());
        assertEquals(57, DatabaseAccessor.getAllSearchItems2().size());
    }
}
