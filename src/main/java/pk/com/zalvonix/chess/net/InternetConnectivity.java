package pk.com.zalvonix.chess.net;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * A utility class to check the connectivity of the android Phone.
 *
 */
public class InternetConnectivity {

	
	/**
	 * Check whether the internet connectivity is available or not
	 * @param context the context within which the connectivity is to checked
	 * @return true if the network is available else false
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager connec =  
		                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Only networks of type WIFI or MOBILE count; other types are ignored even when connected.
		NetworkInfo[] activeNetworkInfo = connec.getAllNetworkInfo();		
		
		for (NetworkInfo ni : activeNetworkInfo) {
		    // Type names are compared ignoring case.
		    if (ni.getTypeName().equalsIgnoreCase("WIFI"))
		        if (ni.isConnected())
		            haveConnectedWifi = true;
		    if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
		        if (ni.isConnected())
		            haveConnectedMobile = true;
		}
		
		// Either kind of connection is enough.
		return haveConnectedWifi || haveConnectedMobile;
    }
	
	
	/**
	 * Show alert when the internet connectivity is not available
	 * @param context the context within which the alert is shown
	 */
	public static void showConnectivityAlert(Context context) {
		// The context must be able to show a dialog window, such as an Activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(context); 
		builder.setTitle("Network"); 
		builder.setMessage("Unable to connect. Please review your network settings"); 
		// A null listener means OK just closes the dialog.
		builder.setPositiveButton("OK", null); 
		builder.show();
	}

}
