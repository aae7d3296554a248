/*
 * Serves rows from a prebuilt SQLite file shipped in the app assets. prepareDatabase has to run
 * before any query: it tries to open the file in the databases folder and, if that fails, lets the
 * helper create an empty database there and then overwrites it with the asset byte for byte. The
 * six query methods each select the rows of one language table whose cat_id matches, copy
 * status_id, status and cat_id into new Status objects, and close cursor and database before
 * returning. onCreate and onUpgrade are empty, so every table comes from the copied asset.
 */
package statusapp.statusmaker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class StatusDatabase extends SQLiteOpenHelper{

	/**
	 * The databases folder that the context gives, set in the constructor, so that the check and
	 * the copy reach the file that SQLiteOpenHelper opens.
	 */
	private static String dbPath = "/data/data/statusapp.statusmaker/databases/";
	/**
	 * Same name for the helper's database and the asset, so the copy lands in the file the helper
	 * opens.
	 */
	private static String dbName = "wpdb2.sqlite";
	private final Context context;
	public StatusDatabase(Context con) 
	{
		super(con, dbName, null, 1);
		this.context = con;
		dbPath = con.getDatabasePath(dbName).getParent() + "/";
	}
	
	public boolean checkDatabaseExists()
	{
		boolean dbExists = false;
		SQLiteDatabase checkDB = null;
		
		try
		{
			String dbfullpath = dbPath + dbName;
			// A missing or unreadable file throws SQLiteException here, which is what makes the
			// method return false.
			checkDB = SQLiteDatabase.openDatabase(dbfullpath, null, SQLiteDatabase.OPEN_READWRITE);
			dbExists = true;
		}
		catch(SQLiteException e)
		{
			Log.e("CheckDb", "DB not found");
			dbExists = false;
		}
		finally
		{
			if(checkDB!=null)
			{
				checkDB.close();
			}
			else
			{
				dbExists = false;
			}
			// Also closes any database the helper holds open.
			close();
		}
		return dbExists;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	private void copyDatabaseFromAssets() throws IOException
	{
		InputStream myInput = context.getAssets().open(dbName);
		String outFileName = dbPath + dbName;
		OutputStream myOutput = new FileOutputStream(outFileName);
		
		byte[ ] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read returns -1 at end of stream.
		while((length= myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	
	public void prepareDatabase() throws IOException
	{
		// An existing file is kept as is; the asset is copied only when this open check fails.
		boolean dbExists = checkDatabaseExists();
		String tag = "DB..";
		String message = "";
		if(dbExists)
		{
			tag = "DB....";
			message = "database available....";
		}
		else
		{
			// Opening through the helper first creates the databases folder and an empty file, so
			// the stream below has somewhere to write; the copy then replaces that file's bytes.
			SQLiteDatabase db = getWritableDatabase();
			try
			{
				copyDatabaseFromAssets();
				tag = "DB..";
				message ="database created.....";
			}
			catch(IOException e)
			{
				// The IOException becomes an Error, which a caller catching IOException will not
				// catch.
				throw new Error("Error copying database");
			}
		}
		Log.i(tag, message);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	}

	public ArrayList<Status> getGujaratiStatuses(int catID)
	{
		ArrayList<Status> array = new ArrayList<Status>();
		int statusId;
		String text;
		int categoryId;
		
		// catID is pasted into the SQL as a quoted literal: category 3 gives cat_id = '3'.
		String query = "SELECT * FROM gujarati_status where cat_id = '"+catID+"'"; 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(query, null);
		// With no matching rows moveToFirst is false and the list comes back empty.
		if(c.moveToFirst())
		{
			do
			{
				// Columns are looked up by name on every row.
				statusId = c.getInt(c.getColumnIndex("status_id"));
				text = c.getString(c.getColumnIndex("status"));
				categoryId=c.getInt(c.getColumnIndex("cat_id"));
				Status status = new Status();
				status.setStatusId(statusId);
				status.setText(text);
				status.setCategoryId(categoryId);
				array.add(status);
			}while (c.moveToNext());
		}
		c.close();
		// Closing here means the next query reopens the database through the helper.
		db.close();
		return array;
		
	}
	public ArrayList<Status> getEnglishStatuses(int catID)
	{
		ArrayList<Status> array = new ArrayList<Status>();
		int statusId;
		String text;
		int categoryId;
		
		// Same as the Gujarati query, against english_status.
		String query = "SELECT * FROM english_status where cat_id = '"+catID+"'"; 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(query, null);
		if(c.moveToFirst())
		{
			do
			{
				statusId = c.getInt(c.getColumnIndex("status_id"));
				text = c.getString(c.getColumnIndex("status"));
				categoryId=c.getInt(c.getColumnIndex("cat_id"));
				Status status = new Status();
				status.setStatusId(statusId);
				status.setText(text);
				status.setCategoryId(categoryId);
				array.add(status);
			}while (c.moveToNext());
		}
		c.close();
		db.close();
		return array;
		
	}
	
	public ArrayList<Status> getHindiStatuses(int catID)
	{
		ArrayList<Status> array = new ArrayList<Status>();
		int statusId;
		String text;
		int categoryId;
		
		// Same pattern, against hindi_status.
		String query = "SELECT * FROM hindi_status where cat_id = '"+catID+"'"; 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(query, null);
		if(c.moveToFirst())
		{
			do
			{
				statusId = c.getInt(c.getColumnIndex("status_id"));
				text = c.getString(c.getColumnIndex("status"));
				categoryId=c.getInt(c.getColumnIndex("cat_id"));
				Status status = new Status();
				status.setStatusId(statusId);
				status.setText(text);
				status.setCategoryId(categoryId);
				array.add(status);
			}while (c.moveToNext());
		}
		c.close();
		db.close();
		return array;
		
	}
	
	public ArrayList<Status> getMarathiStatuses(int catID)
	{
		ArrayList<Status> array = new ArrayList<Status>();
		int statusId;
		String text;
		int categoryId;
		
		// Same pattern, against marathi_status.
		String query = "SELECT * FROM marathi_status where cat_id = '"+catID+"'"; 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(query, null);
		if(c.moveToFirst())
		{
			do
			{
				statusId = c.getInt(c.getColumnIndex("status_id"));
				text = c.getString(c.getColumnIndex("status"));
				categoryId=c.getInt(c.getColumnIndex("cat_id"));
				Status status = new Status();
				status.setStatusId(statusId);
				status.setText(text);
				status.setCategoryId(categoryId);
				array.add(status);
			}while (c.moveToNext());
		}
		c.close();
		db.close();
		return array;
		
	}
	
	public ArrayList<Status> getTamilStatuses(int catID)
	{
		ArrayList<Status> array = new ArrayList<Status>();
		int statusId;
		String text;
		int categoryId;
		
		// Same pattern, against tamil_status.
		String query = "SELECT * FROM tamil_status where cat_id = '"+catID+"'"; 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(query, null);
		if(c.moveToFirst())
		{
			do
			{
				statusId = c.getInt(c.getColumnIndex("status_id"));
				text = c.getString(c.getColumnIndex("status"));
				categoryId=c.getInt(c.getColumnIndex("cat_id"));
				Status status = new Status();
				status.setStatusId(statusId);
				status.setText(text);
				status.setCategoryId(categoryId);
				array.add(status);
			}while (c.moveToNext());
		}
		c.close();
		db.close();
		return array;
		
	}
	
	public ArrayList<Status> getBanglaStatuses(int catID)
	{
		ArrayList<Status> array = new ArrayList<Status>();
		int statusId;
		String text;
		int categoryId;
		
		// Same pattern, against bangla_status.
		String query = "SELECT * FROM bangla_status where cat_id = '"+catID+"'"; 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(query, null);
		if(c.moveToFirst())
		{
			do
			{
				statusId = c.getInt(c.getColumnIndex("status_id"));
				text = c.getString(c.getColumnIndex("status"));
				categoryId=c.getInt(c.getColumnIndex("cat_id"));
				Status status = new Status();
				status.setStatusId(statusId);
				status.setText(text);
				status.setCategoryId(categoryId);
				array.add(status);
			}while (c.moveToNext());
		}
		c.close();
		db.close();
		return array;
		
	}
	
}
