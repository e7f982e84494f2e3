package pk.com.zalvonix.chess.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base class that provides basic database operations. A concrete
 * subclass is supposed to be also a manager of the data in one or more tables
 * of the database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which drops both tables, so saved games
	 * and stored quotes are lost.
	 */
	private static final int DATABASE_VERSION = 1;

	// Database
	public static final String DATABASE_NAME = "chess.db";
	
	//ChessGame table
	public static final String GAME_TABLE_NAME = "game";
	public static final String GAME_COLUMN_ID = "_id";
	public static final String GAME_COLUMN_BOARD_VALUE = "board_value";
	
	//Chess Quotes
	public static final String QUOTES_TABLE_NAME = "quotes";
	/**
	 * Unlike the game table, this id is not autoincrement. The caller supplies it, so it must be
	 * unique per quote.
	 */
	public static final String QUOTES_COLUMN_ID = "id";
	public static final String QUOTES_COLUMN_TEXT = "quote_text";
	public static final String QUOTES_COLUMN_BY = "of";

	// Database creation sql statement
	private static final String GAME_TABLE_CREATE = "create table "
			+ GAME_TABLE_NAME + " (" + GAME_COLUMN_ID
			+ " integer primary key autoincrement,"
			+ GAME_COLUMN_BOARD_VALUE + " text);";
	
	// Database creation sql statement
		private static final String QUOTE_TABLE_CREATE = "create table "
				+ QUOTES_TABLE_NAME + " (" + QUOTES_COLUMN_ID
				+ " integer primary key,"
				+ QUOTES_COLUMN_TEXT + " text," + QUOTES_COLUMN_BY +" text);";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(GAME_TABLE_CREATE);
		database.execSQL(QUOTE_TABLE_CREATE);
	}

	/**
	 * Tables are dropped rather than migrated, so every version change starts from empty tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+GAME_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS "+QUOTES_TABLE_NAME);
		onCreate(db);
	}

	/**
	 * Open the database connection.
	 * 
	 * @return a SQLiteDatabase object on which various useful database calls
	 *         can be made.
	 */
	protected SQLiteDatabase open() throws SQLiteException {
		SQLiteDatabase db = null;
		// If the database cannot be opened for writing, a read-only handle may be returned
		// instead. Callers that write must expect their writes to fail.
		try{
			db = getWritableDatabase();
		} catch (SQLiteException exception) {
			db = getReadableDatabase();
		}
		return db;
	}

	/**
	 * Close the given database object.
	 * 
	 * @param db
	 *            SQLiteDatabase object of an open database connection.
	 */
	protected void close(SQLiteDatabase db) {
		// Accepts null, so callers can close in finally even when open() threw.
		if ((db != null) && db.isOpen()) {
			db.close();
		}
	}
}
