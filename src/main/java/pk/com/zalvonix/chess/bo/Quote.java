package pk.com.zalvonix.chess.bo;
// SKELETON: to be replaced by the real class
public class Quote implements Comparable<Quote> {
	public Quote(String text, String by, int id) { }
	public int getId() { return 0; }
	public String getText() { return null; }
	public String getBy() { return null; }
	public int compareTo(Quote o) { return 0; }
}
