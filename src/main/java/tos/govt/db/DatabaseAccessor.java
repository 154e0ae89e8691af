/*
 * Read-only access over a bundled SQLite database of government bodies and administrative areas,
 * turning table rows into model items. initDB must run once before any query: it creates the
 * helper and stores a readable and a writable handle in static fields that every query method
 * reads. closeDB releases them so a later initDB starts over. Each list method runs one rawQuery
 * on rdb, copies chosen columns into a new item per row with NULL mapped to an empty string,
 * closes the cursor, and prints and swallows errors, so callers see null, a partial list, an empty
 * list or an empty item instead of an exception. Search variants wrap the text in % wildcards and
 * match it against bn_title or en_title, while the ByName methods fold every matching row into one
 * item.
 */
package tos.govt.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import tos.govt.model.DepertmentsItem;
import tos.govt.model.DistrictsItem;
import tos.govt.model.DivisionsItem;
import tos.govt.model.MinistersItem;
import tos.govt.model.OtherItems;
import tos.govt.model.SearchItems;
import tos.govt.model.UnionsItem;
import tos.govt.model.UniversityItem;
import tos.govt.model.UpozillasItem;

public class DatabaseAccessor  
{
	/**
	 * Non-null exactly while the database is open; initDB uses it as its opened-once flag and
	 * closeDB resets it to null.
	 */
	public static DatabaseHelper myDbHelper= null;
	/**
	 * Filled together by initDB and cleared together by closeDB; before the first initDB and after
	 * closeDB they are null, so a query made then fails on rdb and ends in its catch block.
	 */
	public static SQLiteDatabase rdb, wdb;

    /**
     * Static synchronized, so initDB and closeDB lock the same class object and cannot interleave.
     * Only the first call after start-up or after closeDB builds anything; later calls return at
     * once and keep the existing handles. Exceptions from the helper reach the caller rather than
     * being caught here.
     */
    public final static synchronized void initDB(Context con)throws Exception 
    {
    	if(myDbHelper == null)
    	{
    		myDbHelper = new DatabaseHelper(con);
    		myDbHelper.openDataBase();
    		// Both handles come from the same helper; rdb serves every read in this class.
    		rdb = myDbHelper.getReadableDatabase();
    		wdb = myDbHelper.getWritableDatabase();
    	}
    }

    /**
     * Returns without effect when nothing is open, so a second call in a row does nothing.
     */
    public final static synchronized void closeDB() 
    {
       if(myDbHelper!=null)
       { 
        	myDbHelper.close();
        	rdb.close();
        	wdb.close();
        	
        	// Clearing all three fields lets the next initDB pass its null check and open
        	// everything anew.
        	myDbHelper= null;
        	rdb = null;
        	wdb = null;
       }
    }

    /**
     * COUNT(*) yields exactly one row, so the loop runs once and flag becomes true only when
     * sqlite_master lists a table with that exact name. String.valueOf turns a null name into the
     * text "null". Any failure, including rdb being null before initDB, is printed and gives
     * false.
     */
    public final static boolean doesExistsTable(String tableName)
    {
        boolean flag = false;
        
        try 
        {
        	// Filtering on type='table' keeps an index or view of the same name from being
        	// counted.
        	Cursor cursor = rdb.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE (type='table') AND (name=?)" + "ORDER BY name;", new String[]{String.valueOf(tableName)});
        	while(cursor.moveToNext())
        	{
        		if(Integer.parseInt(cursor.getString(0))>0)
        			flag= true;
        	}
        	cursor.close();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        return flag;
    }

    /**
     * Reads every ministries row in whatever order SQLite returns them, since there is no ORDER
     * BY. Columns are taken by position: 0 as id, 1 and 2 as the two titles and 5 as link, so
     * columns 3 and 4 are skipped and a change to the table's column order shifts these fields.
     * Titles and link are trimmed but the id is not.
     */
    public static ArrayList<MinistersItem> getMinistries()
	{
		ArrayList<MinistersItem> cu_media = null;
		MinistersItem c_media;
		
		try 
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM ministries", null);
			cu_media = new ArrayList<>();
			while (cursor.moveToNext()) 
			{
				c_media= new MinistersItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setLink(cursor.isNull(5) ? "": cursor.getString(5).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// Null means the failure came before the list existed, such as rdb being null; a failure
		// inside the loop returns the rows read so far, and an empty list means the query ran but
		// matched nothing.
		return cu_media;
	}

    /**
     * The text is wrapped as %text% and bound to both placeholders, so a row matches when either
     * title contains it. Example: query "dha" binds "%dha%" and matches a title "Dhaka", since
     * SQLite's LIKE ignores ASCII case by default. An empty query binds "%%", matching every row
     * whose title is not NULL; a null query becomes "%null%"; % or _ in the text act as wildcards.
     * Rows map as in getMinistries().
     */
    public static ArrayList<MinistersItem> getMinistries(String query)
	{
		ArrayList<MinistersItem> cu_media = null;
		MinistersItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM ministries where bn_title like ? or en_title like ?", new String[]{"%"+query+"%", "%"+query+"%"});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new MinistersItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setLink(cursor.isNull(5) ? "": cursor.getString(5).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

    /**
     * Same pattern as getMinistries, but link comes from column 3, so departments rows are read as
     * id, two titles and link in columns 0 to 3.
     */
    public static ArrayList<DepertmentsItem> getDepertments()
	{
		ArrayList<DepertmentsItem> cu_media = null;
		DepertmentsItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM departments", null);
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new DepertmentsItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setLink(cursor.isNull(3) ? "": cursor.getString(3).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

   /**
    * Departments counterpart of getMinistries(String): the same %query% binding on both titles,
    * with the column positions of getDepertments().
    */
   public static ArrayList<DepertmentsItem> getDepertments(String query)
	{
		ArrayList<DepertmentsItem> cu_media = null;
		DepertmentsItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM departments where bn_title like ? or en_title like ?", new String[]{"%"+query+"%", "%"+query+"%"});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new DepertmentsItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setLink(cursor.isNull(3) ? "": cursor.getString(3).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

   /**
    * Reads the others table with the 0 to 3 layout used for departments.
    */
   public static ArrayList<OtherItems> getOthers()
	{
		ArrayList<OtherItems> cu_media = null;
		OtherItems c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM others", null);
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new OtherItems();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setLink(cursor.isNull(3) ? "": cursor.getString(3).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

/**
 * Substring search over the others table; binding and edge cases match getMinistries(String).
 */
public static ArrayList<OtherItems> getOthers(String query)
	{
		ArrayList<OtherItems> cu_media = null;
		OtherItems c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM others where bn_title like ? or en_title like ?", new String[]{"%"+query+"%", "%"+query+"%"});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new OtherItems();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setLink(cursor.isNull(3) ? "": cursor.getString(3).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

    /**
     * Reads all divisions with columns 0 to 3 as id, bn title, en title and link.
     */
    public static ArrayList<DivisionsItem> getDivisions()
	{
		ArrayList<DivisionsItem> cu_media = null;
		DivisionsItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM divisions", null);
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new DivisionsItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setLink(cursor.isNull(3) ? "": cursor.getString(3).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

	/**
	 * Exact, not substring, match on either title, with String.valueOf turning a null name into
	 * "null". The item is created only after rawQuery succeeds, so null comes back only when the
	 * query itself throws; with no matching row the caller gets a new item on which no setter was
	 * called.
	 */
	public static DivisionsItem getDivisionsIdByName(String name)
	{
		DivisionsItem c_media = null;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM divisions where bn_title = ? or en_title = ?", new String[]{String.valueOf(name), String.valueOf(name)});
			c_media= new DivisionsItem();
			// the last matching row wins
			while (cursor.moveToNext())
			{
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setLink(cursor.isNull(3) ? "": cursor.getString(3).trim());
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return c_media;
	}

	/**
	 * Substring search over divisions; same binding as the other title searches and the same
	 * columns as getDivisions().
	 */
	public static ArrayList<DivisionsItem> getDivisions(String query)
	{
		ArrayList<DivisionsItem> cu_media = null;
		DivisionsItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM divisions where bn_title like ? or en_title like ?", new String[]{"%"+query+"%", "%"+query+"%"});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new DivisionsItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setLink(cursor.isNull(3) ? "": cursor.getString(3).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

   /**
    * A third placeholder also matches the text against the keyword column, so a hit in any of the
    * three columns qualifies. Column 2 is skipped: title_en is read from column 3 and link from
    * column 4.
    */
   public static ArrayList<UniversityItem> getUniversity(String query)
	{
		ArrayList<UniversityItem> cu_media = null;
		UniversityItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM universities where bn_title like ? or en_title like ? or keyword like ?", new String[]{"%"+query+"%", "%"+query+"%", "%"+query+"%"});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new UniversityItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}
    /**
     * Reads all universities with the same column positions as getUniversity(String).
     */
    public static ArrayList<UniversityItem> getUniversity()
	{
		ArrayList<UniversityItem> cu_media = null;
		UniversityItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM universities", null);
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new UniversityItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				// Logs the raw column 4 value, before trimming, once per row at error level.
				Log.e("Database",""+cursor.getString(4));
				c_media.setTitle_bn(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

    /**
     * Districts skip column 1: id is column 0, titles are columns 2 and 3 and link is column 4.
     * Every district and upozilla reader below uses this same layout.
     */
    public static ArrayList<DistrictsItem> getDistricts()
	{
		ArrayList<DistrictsItem> cu_media = null;
		DistrictsItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM districts", null);
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new DistrictsItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

	/**
	 * Equality filter on division_id; a null id is sent as the text "null" via String.valueOf. An
	 * id with no districts gives an empty list, not null.
	 */
	public static ArrayList<DistrictsItem> getDistrictsByDivisionId(String id)
	{
		ArrayList<DistrictsItem> cu_media = null;
		DistrictsItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM districts where division_id = ?", new String[]{String.valueOf(id)});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new DistrictsItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

	/**
	 * Exact title lookup like getDivisionsIdByName, using the district column layout; a later
	 * matching row overwrites an earlier one, and no match leaves a new item with no setter
	 * called.
	 */
	public static DistrictsItem getDistrictsIdByName(String name)
	{
		DistrictsItem c_media = null;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM districts where bn_title = ? or en_title = ?", new String[]{String.valueOf(name), String.valueOf(name)});
			c_media= new DistrictsItem();
			while (cursor.moveToNext())
			{
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return c_media;
	}

	/**
	 * Substring search over districts with the shared %query% binding.
	 */
	public static ArrayList<DistrictsItem> getDistricts(String query)
	{
		ArrayList<DistrictsItem> cu_media = null;
		DistrictsItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM districts where bn_title like ? or en_title like ?", new String[]{"%"+query+"%", "%"+query+"%"});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new DistrictsItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

    /**
     * Reads every upozilla row with the district column layout.
     */
    public static ArrayList<UpozillasItem> getUpozillas()
	{
		ArrayList<UpozillasItem> cu_media = null;
		UpozillasItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM upozillas", null);
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new UpozillasItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

	/**
	 * Equality filter on district_id, giving the upozillas of one district, or an empty list for
	 * an id with no rows.
	 */
	public static ArrayList<UpozillasItem> getUpozillasByDistrictId(String districtId)
	{
		ArrayList<UpozillasItem> cu_media = null;
		UpozillasItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM upozillas where district_id = ?", new String[]{String.valueOf(districtId)});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new UpozillasItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

	/**
	 * Unlike the division and district lookups, the name is matched with LIKE and % on both sides,
	 * so a partial name matches too. Each matching row overwrites the same item, so when several
	 * titles contain the text only the row SQLite returns last survives. Example: with two
	 * upozillas whose titles both contain "pur", only one of them comes back.
	 */
	public static UpozillasItem getUpozillasIdByName(String name)
	{
		UpozillasItem c_media = null;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM upozillas where bn_title like ? or en_title like ?", new String[]{"%"+name+"%", "%"+name+"%"});
			c_media= new UpozillasItem();
			while (cursor.moveToNext())
			{
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return c_media;
	}

	/**
	 * Substring search over upozillas that also logs each row's bn title at info level.
	 */
	public static ArrayList<UpozillasItem> getUpozillas(String name)
	{
		ArrayList<UpozillasItem> cu_media = null;
		UpozillasItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM upozillas where bn_title like ? or en_title like ?", new String[]{"%"+name+"%", "%"+name+"%"});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new UpozillasItem();
				c_media.setId(cursor.isNull(0) ? "": cursor.getString(0));
				c_media.setTitle_bn(cursor.isNull(2) ? "": cursor.getString(2).trim());
				c_media.setTitle_en(cursor.isNull(3) ? "": cursor.getString(3).trim());
				c_media.setLink(cursor.isNull(4) ? "": cursor.getString(4).trim());
				Log.i("Bd","Title BN: "+cursor.getString(2));
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

// 	Unions

	public static ArrayList<UnionsItem> getUnions()
	{
		// Each union item also carries division_id, district_id and upozilla_id; titles and link
		// are trimmed, the ids are not.
		ArrayList<UnionsItem> cu_media = null;
		UnionsItem c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM unions", null);
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new UnionsItem();
				// Columns are found by name with getColumnIndex, so these reads keep working if
				// the table's column order changes, as long as the names stay.
				c_media.setId(cursor.isNull(cursor.getColumnIndex("id")) ? "": cursor.getString(cursor.getColumnIndex("id")));
                c_media.setDivision_id(cursor.isNull(cursor.getColumnIndex("division_id")) ? "": cursor.getString(cursor.getColumnIndex("division_id")));
                c_media.setDistrict_id(cursor.isNull(cursor.getColumnIndex("district_id")) ? "": cursor.getString(cursor.getColumnIndex("district_id")));
                c_media.setUpozilla_id(cursor.isNull(cursor.getColumnIndex("upozilla_id")) ? "": cursor.getString(cursor.getColumnIndex("upozilla_id")));
				c_media.setTitle_bn(cursor.isNull(cursor.getColumnIndex("bn_title")) ? "": cursor.getString(cursor.getColumnIndex("bn_title")).trim());
				c_media.setTitle_en(cursor.isNull(cursor.getColumnIndex("en_title")) ? "": cursor.getString(cursor.getColumnIndex("en_title")).trim());
				c_media.setLink(cursor.isNull(cursor.getColumnIndex("link")) ? "": cursor.getString(cursor.getColumnIndex("link")).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

	/**
	 * Starts from a substring match on both titles and appends one equality filter for each
	 * non-empty id. Each appended clause adds exactly one bind value, keeping placeholders and
	 * args in step.
	 */
	public static ArrayList<UnionsItem> getUnions(String search, String divisionId, String districtId, String upozillaId)
	{
		ArrayList<UnionsItem> cu_media = null;
		UnionsItem c_media;

		try
		{
			// The parentheses keep the OR inside one group, so the id filters added below
			// constrain both title matches rather than only the second.
			String query = "SELECT * FROM unions where ( bn_title like ? or en_title like ? )";
			ArrayList<String> args = new ArrayList<>();
			args.add("%"+search+"%");
			args.add("%"+search+"%");
			// empty ids leave that filter out
			if(!TextUtils.isEmpty(divisionId)){
	            query += " and division_id = ?";
	            args.add(divisionId);
	        }
	        if(!TextUtils.isEmpty(districtId)){
	            query += " and district_id = ?";
	            args.add(districtId);
	        }
	        if(!TextUtils.isEmpty(upozillaId)){
	            query += " and upozilla_id = ?";
	            args.add(upozillaId);
	        }

			// Example: search "ka", divisionId "3", districtId "" and upozillaId null give "... (
			// bn_title like ? or en_title like ? ) and division_id = ?" with args "%ka%", "%ka%",
			// "3", because TextUtils.isEmpty is true for both "" and null.
			Cursor cursor = rdb.rawQuery(query, args.toArray(new String[0]));
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new UnionsItem();
				c_media.setId(cursor.isNull(cursor.getColumnIndex("id")) ? "": cursor.getString(cursor.getColumnIndex("id")));
                c_media.setDivision_id(cursor.isNull(cursor.getColumnIndex("division_id")) ? "": cursor.getString(cursor.getColumnIndex("division_id")));
                c_media.setDistrict_id(cursor.isNull(cursor.getColumnIndex("district_id")) ? "": cursor.getString(cursor.getColumnIndex("district_id")));
                c_media.setUpozilla_id(cursor.isNull(cursor.getColumnIndex("upozilla_id")) ? "": cursor.getString(cursor.getColumnIndex("upozilla_id")));
				c_media.setTitle_bn(cursor.isNull(cursor.getColumnIndex("bn_title")) ? "": cursor.getString(cursor.getColumnIndex("bn_title")).trim());
				c_media.setTitle_en(cursor.isNull(cursor.getColumnIndex("en_title")) ? "": cursor.getString(cursor.getColumnIndex("en_title")).trim());
				c_media.setLink(cursor.isNull(cursor.getColumnIndex("link")) ? "": cursor.getString(cursor.getColumnIndex("link")).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

	/**
	 * The list starts empty rather than null, so a failure even before initDB returns an empty
	 * list. search_items is read without an id: columns 0, 1 and 2 are the bn title, en title and
	 * link.
	 */
	public static ArrayList<SearchItems> getAllSearchItems(String query)
	{
		ArrayList<SearchItems> cu_media = new ArrayList<>();
        SearchItems c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM search_items where bn_title like ? or en_title like ?", new String[]{"%"+query+"%", "%"+query+"%"});
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new SearchItems();
				c_media.setTitle_bn(cursor.isNull(0) ? "": cursor.getString(0).trim());
				c_media.setTitle_en(cursor.isNull(1) ? "": cursor.getString(1).trim());
				c_media.setLink(cursor.isNull(2) ? "": cursor.getString(2).trim());
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}

	/**
	 * Returns at most 100 search_items rows, with no filter and no ORDER BY, so which rows appear
	 * is up to SQLite. Column layout matches getAllSearchItems, but here a failure before the list
	 * is made returns null.
	 */
	public static ArrayList<SearchItems> getAllSearchItems2()
	{
		ArrayList<SearchItems> cu_media = null;
        SearchItems c_media;

		try
		{
			Cursor cursor = rdb.rawQuery("SELECT * FROM search_items limit 100", null);
			cu_media = new ArrayList<>();
			while (cursor.moveToNext())
			{
				c_media= new SearchItems();
				c_media.setTitle_bn(cursor.isNull(0)?"":cursor.getString(0).trim());
				c_media.setTitle_en(cursor.isNull(1)?"":cursor.getString(1).trim());
				c_media.setLink(cursor.isNull(2)?"":cursor.getString(2).trim());
				// Logs the raw bn title at error level once per row.
				Log.e("jdoe database",""+cursor.getString(0));
				cu_media.add(c_media);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return cu_media;
	}
}
