package pk.com.zalvonix.chess.ui;
// SKELETON: to be replaced by the real class
public class About extends android.app.Activity { }
