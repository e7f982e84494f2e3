/*
 * Posts a request for quotes to the server in the background and turns the XML reply into a list
 * of Quote objects for the Quoter screen. The constructor sets up the progress dialog and the form
 * parameters, and the base task sends them and later calls processResponse with the reply stream.
 * The stream is parsed by readXML, readFeed and readEntry in turn, then closed before the list
 * goes to the Quoter callback. Any exception while parsing yields an empty list rather than an
 * error.
 */
package pk.com.zalvonix.chess.net;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pk.com.zalvonix.chess.bo.Quote;
import pk.com.zalvonix.chess.ui.Quoter;
import pk.com.zalvonix.util.Utility;
import pk.com.zalvonix.util.XMLParserUtils;

/**
 * This class provides utility to retrieve quotes from the server.
 *
 */
public class QuoteReader extends NetworkTask {

	private Quoter connect; 
	public static final String QUOTE_PROGRESS_MSG = "Fetching latest quotes.....";
	public static final String QUOTE_URL = "/app/quotes";

	/**
	 * Always sent as the "limit" parameter; only the count comes from the caller.
	 */
	private int limit = 10;
	
	/**
	 * Constructor which initializes the http request with the value specified
	 * @param connect
	 * @param count
	 */
	public QuoteReader(Quoter connect, int count) {
		super(QUOTE_URL);
		this.connect = connect;
		initProgressDialog(connect, QUOTE_PROGRESS_MSG);
		addParmeter("limit", String.valueOf(limit));
		addParmeter("count", String.valueOf(count));
	}


	@Override
	protected void processResponse(InputStream in) {
		List<Quote> response = readXML(in);
		// The stream must be fully parsed before this closes it and dismisses the dialog, which
		// happens before the Quoter sees the results.
		cleanResources(in);
		connect.onPostExecute(response);
	}
	
	/**
	 * Read XML and get quotes from the server.
	 * @param in
	 * @return the quotes read, empty if the response could not be read
	 */
	private List<Quote> readXML(InputStream in) {
		List<Quote> list = new ArrayList<Quote>(); 
		try {
		    XmlPullParser parser = Xml.newPullParser();
		    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		    parser.setInput(in, null);
		    parser.nextTag();
		    // The list is replaced only when readFeed returns, so a failure partway through gives
		    // the empty list, not the quotes parsed so far.
		    list = readFeed(parser);
		} catch (XmlPullParserException xmlException) {
			Log.e("XmlPullParserException", " Pull parser exception", xmlException);
		} catch (IOException ioe) {
			Log.e("IOException", " IO exception", ioe);
		} catch(Exception ex) {
			Log.e("", "", ex);
		}
		
		return list;
	}
	
	private List<Quote> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
	    List<Quote> entries = new ArrayList<Quote>();

	    parser.require(XmlPullParser.START_TAG, null, "quotes");
	    // Reads to the end of the document, collecting every quote start tag after the root and
	    // skipping any other start tag.
	    while (parser.next() != XmlPullParser.END_DOCUMENT) {
	        if (parser.getEventType() != XmlPullParser.START_TAG) {
	            continue;
	        }
	        String name = parser.getName();
	        if (name.equals("quote")) {
	            entries.add(readEntry(parser));
	        } else {
	            XMLParserUtils.skip(parser);
	        }
	    }  
	    return entries;
	}
	
	private Quote readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
	    String text = null;
	    String by = null; 
	    // An entry with no id tag keeps -1, and -1 is also the fallback passed when the id text is
	    // parsed; missing text or by stays null.
	    int id = -1;
	    parser.require(XmlPullParser.START_TAG, null, "quote");
	    while (parser.next() != XmlPullParser.END_TAG) {
	        if (parser.getEventType() != XmlPullParser.START_TAG) {
	            continue;
	        }
	        String name = parser.getName();
	        if (name.equals("text")) {
	        	text = XMLParserUtils.readTag(parser, "text");
	        }
	        else if (name.equals("by")) {
	        	by = XMLParserUtils.readTag(parser, "by");
	        }
	        else if (name.equals("id")) {
	        	id = Utility.parseInt(XMLParserUtils.readTag(parser, "id"), -1);
	        }
	        else {
	            XMLParserUtils.skip(parser);
	        }
	    }
	    
	    return new Quote(text, by, id);
	}
}
