package pk.com.zalvonix.chess.ui;
// SKELETON: to be replaced by the real class
public class Feedback extends android.app.Activity { public void onPostExecute(String s) { } }
