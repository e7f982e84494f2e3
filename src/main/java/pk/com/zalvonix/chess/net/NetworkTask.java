package pk.com.zalvonix.chess.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import pk.com.zalvonix.util.UrlParameters;

/**
 * This is base {@link AsyncTask} to form http request to the url, with list of  parameters attached as name value pair
 *
 */
public abstract class NetworkTask  extends AsyncTask<String, Void, InputStream> {
	
	protected ProgressDialog dialog;
	/**
	 * Default parameters are added first in the constructor; subclass parameters follow them.
	 */
	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	private String url;
	
	
	public NetworkTask(String URL) {
		super();
		// The full address is the fixed host followed by the given path.
		url = "http://boardgames.example" + URL;
		UrlParameters.setDefaultParameters(nameValuePairs);
	}


	@Override
	protected InputStream doInBackground(String... params) {
		
		// Any failure is logged and yields null, so processResponse must accept a null stream.
		InputStream in = null;
		try {
			in =  getUrlData();
		} catch (ClientProtocolException cpe) {
			Log.e("ClientProtocolException", "something wrong with protocol", cpe);
		} catch(URISyntaxException use) {
			Log.e("URISyntaxException", "something wrong with URI syntax", use);
		} catch(IOException ioe) {
			Log.e("IOException", "something wrong with io", ioe);
		} catch (Exception e) {
			Log.e("Exception", "something wrong", e);
		}
		return in;
	}
	
	/**
	 * Add parameter to the Http Post request.
	 * @param key
	 * @param value
	 */
	protected void addParmeter(String key, String value) {
		nameValuePairs.add(new BasicNameValuePair(key, value));
	}
	
	public InputStream getUrlData()
			throws URISyntaxException, ClientProtocolException, IOException {
		// A new client is created for each request.
		DefaultHttpClient client = new DefaultHttpClient(); 
		HttpPost method	= new HttpPost(url); 
		method.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		HttpResponse res = client.execute(method);
	   	// The whole body is read and decoded as UTF-8, then re-encoded with the platform default
	   	// charset into a memory stream, so the connection is not needed afterwards.
	   	return new ByteArrayInputStream(EntityUtils.toString(res.getEntity(), "UTF-8").getBytes());
	}

	/**
	 * Initialize the progress dialog with message specified.
	 * @param context the UI on which the dialog need to shown
	 * @param message the message need to shown among the dialog
	 */
	protected void initProgressDialog(Context context, String message) {
		// Must run before the task executes; onPreExecute shows this dialog.
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
	}

	/**
	 * When the http request is waiting for response, progress dialog is displayed
	 */
	@Override
	protected void onPreExecute() {
		dialog.show();
	}

	
	/**
	 * When the http request gets response this will call processResponse to process the output.
	 * @param in the Input stream of the response
	 */
	@Override
	protected void onPostExecute(InputStream in) {
		// Runs on the UI thread, so processResponse may update views.
		processResponse(in);		
	}

	/**
	 * Process the HTTP response.
	 * @param in
	 */
	protected abstract void processResponse(InputStream in);
	
	/**
	 * Close the response stream and dismiss the progress dialog.
	 * @param in
	 */
	protected void cleanResources(InputStream in) {
		// Subclasses call this after reading the response; a null stream is skipped.
		closeInputStream(in);
		dialog.dismiss();
	}

	private void closeInputStream(InputStream in) {
		if(in != null) {
			try {
				in.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}
	
}
