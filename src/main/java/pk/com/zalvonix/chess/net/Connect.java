package pk.com.zalvonix.chess.net;

import android.content.Context;

/**
 * This interface to be implemented by all Activity which has to listen the service call to a url.
 */
public interface Connect {
	
	/**
	 * Callback to be called on http request completion.
	 */
	void onPostExecute();
	
	/**
	 * Get the UI thread Context.
	 * @return the UI ({@link Context}) on which the httpCall initiated.
	 */
	Context getContextReference();

}
