package pk.com.zalvonix.chess.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Manages the database access and provides useful methods for saving the state of the running game in order to load at later time
 *
 */
public class SaveGameManager extends DatabaseHelper {

	
	public SaveGameManager(Context context) {
		super(context);
	}
	
	/**
	 * Insert the game Information so that it can be further loaded at later() time
	 * 
	 */
	public long insertGameInfo(ArrayList<String> gameInfoValues)
	{
		// Returns 0, or -1 when the database can't be opened or a row can't be written. Each list
		// element becomes its own row. Rows are appended, so earlier saved rows remain until
		// deleteData runs.
		SQLiteDatabase database = null;
			
		try {
			database = open();
			ContentValues rowContent = new ContentValues();
			// A null list inserts nothing, and the finally block still closes the database.
			if (gameInfoValues == null)
					return 0;
				for( int count = 0; count <gameInfoValues.size(); count++){
					// The same ContentValues is reused; put replaces its single value on each
					// pass.
					rowContent.put(GAME_COLUMN_BOARD_VALUE, gameInfoValues.get(count));
					if (database.insert(GAME_TABLE_NAME, null, rowContent) == -1)
						return -1;
				}
			
		}
		catch (Exception ex){
			return -1;
			}
		finally{
			close(database);
		}
		return 0;
}
	/**
	 * Returns null, not an empty list, when the table is empty or the read fails. Otherwise it
	 * returns one string per row.
	 */
	public  ArrayList<String> populateGameInfoItems()
	{
		SQLiteDatabase database = null;

		ArrayList<String> infoVector = null;
			
			try {
			database = open();
			Cursor gameInfoCursor = database.query(	GAME_TABLE_NAME, null, null,	null, null, null, null);
			if (gameInfoCursor.getCount() > 0) {
				gameInfoCursor.moveToFirst();
				infoVector = new ArrayList<String>();
				}
			   // For an empty cursor isAfterLast is already true, so the loop never touches the
			   // null list.
			   while(gameInfoCursor.isAfterLast() == false){
				   infoVector.add(gameInfoCursor.getString(gameInfoCursor.getColumnIndex(GAME_COLUMN_BOARD_VALUE)));
					gameInfoCursor.moveToNext();
		      }
			if( gameInfoCursor != null && !gameInfoCursor.isClosed())
			{
				gameInfoCursor.close();
			}
			}
			catch (Exception ex){
				}
			finally{
			close(database);
			}
		return infoVector;
	}
	
	public void deleteData()
	{	SQLiteDatabase database = null;
		try{
		database = open();
		// A null where-clause deletes every row in the game table.
		database.delete(GAME_TABLE_NAME, null, null);
		}
		catch(Exception ex){
			
		}finally{
			close(database);
		}
	}

	
}
