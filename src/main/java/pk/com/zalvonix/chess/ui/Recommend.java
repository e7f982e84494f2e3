package pk.com.zalvonix.chess.ui;
// SKELETON: to be replaced by the real class
public class Recommend extends android.app.Activity { }
