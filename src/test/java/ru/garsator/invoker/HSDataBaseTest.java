/*
 * Tests HSDataBase under Robolectric: before each test the helper opens a writable database, which
 * brings contact_table into being, and one row named Quas is inserted. names() renders every row
 * as id:name; so a single string comparison covers the whole table.
 */
package ru.garsator.invoker;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HSDataBaseTest {

	private HSDataBase helper;
	private SQLiteDatabase db;

	@Before
	public void open() {
		helper = new HSDataBase(RuntimeEnvironment.getApplication());
		db = helper.getWritableDatabase();
		db.execSQL("INSERT INTO contact_table (Name) VALUES (?)", new Object[] {"Quas"});
	}

	private String names() {
		StringBuilder names = new StringBuilder();
		try (Cursor rows = db.rawQuery("SELECT _id, Name FROM contact_table", null)) {
			while (rows.moveToNext()) {
				names.append(rows.getLong(0)).append(':').append(rows.getString(1)).append(';');
			}
		}
		return names.toString();
	}

	@Test
	public void openingCreatesTheTableAndANameReadsBack() {
		// table_info yields one row per column in declared order, with the column name at index 1
		// and its declared type at index 2.
		try (Cursor columns = db.rawQuery("PRAGMA table_info(contact_table)", null)) {
			columns.moveToNext();
			assertEquals("_id", columns.getString(1));
			columns.moveToNext();
			assertEquals("Name", columns.getString(1));
			assertEquals("VARCHAR(255)", columns.getString(2));
		}
		assertEquals("1:Quas;", names());
	}

	@Test
	public void upgradeDropsTheRowsAndRebuildsTheTable() {
		// names() returning an empty string rather than failing shows the table exists again but
		// without its rows.
		helper.onUpgrade(db, 1, 2);
		assertEquals("", names());
	}
}
