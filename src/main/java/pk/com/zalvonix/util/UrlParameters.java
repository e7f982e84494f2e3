/*
 * Supplies the fixed query parameters that identify this client on network requests.
 * setDefaultParameters appends six name-value pairs to the caller's list in a fixed order; the
 * device id among them stays null until setUDID has run, so setUDID should be called first.
 */
package pk.com.zalvonix.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UrlParameters {
	public final static String type = "android";
	public final static String ver = "1.0";
	public final static String build = "1";
	/**
	 * Read once, when the class loads.
	 */
	public static final String os = Build.VERSION.RELEASE;
	public final static String responseType = "xml"; // response format
	public static String UDID = null;
	
	/**
	 * Appends rather than replaces, so calling it twice on one list duplicates every pair.
	 */
	public static void setDefaultParameters(List<NameValuePair> nameValuePairs){
		// device id
		nameValuePairs.add(new BasicNameValuePair("UDID",UDID));
		// type = android
		nameValuePairs.add(new BasicNameValuePair("type",
				UrlParameters.type));
		// ver = 1.0
		nameValuePairs.add(new BasicNameValuePair("ver",
				UrlParameters.ver));
		// build =1 always
		nameValuePairs.add(new BasicNameValuePair("build",
				UrlParameters.build));
		// os version
		nameValuePairs.add(new BasicNameValuePair("os",
				UrlParameters.os));
		// response format
		nameValuePairs.add(new BasicNameValuePair("res",
				UrlParameters.responseType));
	}
	
	public static void setUDID(Context activityContext){
		UDID = Settings.Secure.getString(activityContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
