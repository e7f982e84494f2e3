package pk.com.zalvonix.chess.tutorial;
// SKELETON: to be replaced by the real class
public class DetailFragment extends android.support.v4.app.ListFragment { }
