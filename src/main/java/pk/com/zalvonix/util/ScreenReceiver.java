package pk.com.zalvonix.util;
// SKELETON: to be replaced by the real class
public class ScreenReceiver extends android.content.BroadcastReceiver {
	public void onReceive(android.content.Context c, android.content.Intent i) { }
}
