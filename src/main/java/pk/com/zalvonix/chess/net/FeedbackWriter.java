package pk.com.zalvonix.chess.net;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pk.com.zalvonix.chess.ui.Feedback;
import pk.com.zalvonix.util.XMLParserUtils;

/**
 * This class provides utility to submit feedback the app.
 *
 */
public class FeedbackWriter extends NetworkTask {

	/**
	 * Receives the response text once the request finishes.
	 */
	private Feedback connect; 
	public static final String FEEDBACK_PROGRESS_MSG = "Uplaoding your valuable Feedback.....";
	public static final String FEEDBACK_URL = "/feedbackservlet";

	/**
	 * A null namespace makes require skip the namespace check and match on the tag name alone.
	 */
	private static final String ns = null;
	/**
	 * Constructor which initializes the http request with the value specified
	 * @param connect
	 * @param type
	 * @param name
	 * @param message
	 * @param email
	 */
		
	public FeedbackWriter(Feedback connect, int type, String name, String message, String email) {
		super(FEEDBACK_URL);
		this.connect = connect;
		initProgressDialog(connect, FEEDBACK_PROGRESS_MSG);
		addParmeter("name", name);
		addParmeter("description", message);
		addParmeter("email", email);
	}


	@Override
	protected void processResponse(InputStream in) {
		String response = readXML(in);
		cleanResources(in);
		// The stream is closed and the dialog dismissed before the callback runs.
		connect.onPostExecute(response);
	}
	
	/**
	 * Read XML and get the response text of the submitted feedback.
	 * @param in
	 * @return the response text, or an error message if the response could not be read
	 */
	private String readXML(InputStream in) {
		// Returned when there is no stream or parsing fails.
		String response = "Something went wrong please try again later";
		// no response when the request failed
		if (in == null) {
			return response;
		}
		try {
		    XmlPullParser parser = Xml.newPullParser();
		    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		    parser.setInput(in, null);
		    parser.nextTag();
		    // Null if the feedback element has no text child.
		    response = readEntry(parser);
		} catch (XmlPullParserException xmlException) {
			xmlException.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} 
		
		return response;
	}
	
	private String readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
	    String text = null;
	    parser.require(XmlPullParser.START_TAG, ns, "feedback");
	    // Stops at the first END_TAG seen at this level, so readTag or skip must consume each
	    // child element completely.
	    while (parser.next() != XmlPullParser.END_TAG) {
	        if (parser.getEventType() != XmlPullParser.START_TAG) {
	            continue;
	        }
	        String name = parser.getName();
	        if (name.equals("text")) {
	        	text = XMLParserUtils.readTag(parser, "text");
	        }
	        else {
	            XMLParserUtils.skip(parser);
	        }
	    }
	    
	    return text;
	}
	
}
