package pk.com.zalvonix.chess.bo;

/**
 * One chess quote as the quote service sends it and the quotes table stores it. Quotes sort by
 * id.
 */
public class Quote implements Comparable<Quote> {
	private String text;
	private String by;
	private int id;

	public Quote(String text, String by, int id) {
		this.text = text;
		this.by = by;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getBy() {
		return by;
	}

	@Override
	public int compareTo(Quote another) {
		return id < another.id ? -1 : (id == another.id ? 0 : 1);
	}
}
