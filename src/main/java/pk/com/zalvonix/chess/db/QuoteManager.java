package pk.com.zalvonix.chess.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import pk.com.zalvonix.chess.bo.Quote;

/**
 * Manages the database access for storing and reading the chess quotes
 *
 */
public class QuoteManager extends DatabaseHelper {

	
	public QuoteManager(Context context) {
		super(context);
	}
	
	/**
	 * Each call opens and closes the database. The quote id is written to the primary key, and
	 * SQLiteDatabase.insert returns -1 instead of throwing when that id already exists: false then,
	 * as when the database can't be opened.
	 */
	public boolean insertQuote(Quote quote)
	{
		SQLiteDatabase database = null;
		try {
			database = open();
			ContentValues contentValues = new ContentValues();
			contentValues.put(QUOTES_COLUMN_ID, quote.getId());
			contentValues.put(QUOTES_COLUMN_TEXT, quote.getText());
			contentValues.put(QUOTES_COLUMN_BY, quote.getBy());
			if (database.insert(QUOTES_TABLE_NAME, null, contentValues) == -1)
				return false;
	}catch(Exception ex)
		{
			ex.printStackTrace();
		return false;
	}
		finally{
			close(database);
		}
	
		return true;
	}
	
	/**
	 * Returns an empty list for an empty table. If reading fails, it returns whatever rows were
	 * read before the exception. It never returns null.
	 */
	public ArrayList<Quote> getAllQuotes() {
		   ArrayList<Quote> array_list = new ArrayList<Quote>();
		   SQLiteDatabase database = null;
		   Cursor res = null;
		   try{
		   database = open();
		   res =  database.rawQuery( "select * from "+QUOTES_TABLE_NAME, null );
		   res.moveToFirst();
		   
		   while(res.isAfterLast() == false){
			 int id =  res.getInt(res.getColumnIndex(QUOTES_COLUMN_ID));
			 String text = res.getString(res.getColumnIndex(QUOTES_COLUMN_TEXT));
			 String by = res.getString(res.getColumnIndex(QUOTES_COLUMN_BY));
			   
			   Quote quote = new Quote(text, by, id);
		      array_list.add(quote);
		      res.moveToNext();
		   }
		   // Returning inside try still runs the finally block, which closes the database.
		   return array_list;
		   }
		   catch(Exception ex){
		   ex.printStackTrace();
		   return array_list;
		   }
		   finally{
			   if (res != null)
				   res.close();
			   close(database);
			   
		   }
	}

}
