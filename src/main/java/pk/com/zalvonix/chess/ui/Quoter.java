/*
 * Pages through quotes one at a time. onCreate loads stored quotes from the local database and, if
 * there are none, starts a network fetch. fetchMore runs a QuoteReader from the last known id, and
 * onPostExecute merges a received list, sorts it, redraws and stores each new quote. Next and back
 * move quoteNo, and reaching the last quote starts the next fetch.
 */
package pk.com.zalvonix.chess.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pk.com.zalvonix.chess.bo.Quote;
import pk.com.zalvonix.chess.db.QuoteManager;
import pk.com.zalvonix.chess.net.InternetConnectivity;
import pk.com.zalvonix.chess.net.QuoteReader;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.AdManager;

public class Quoter extends Activity implements View.OnClickListener {
	private ArrayList<Quote> quotes = new ArrayList<Quote>();
	private TextView text = null, by = null;
	private AdManager ad;
	private Button next = null, back = null;
	/**
	 * Index of the shown quote; onClick keeps it between 0 and quotes.size() - 1, and it stays 0
	 * while the list is empty.
	 */
	private int quoteNo = 0;
	private QuoteManager db = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quotes);
		text = (TextView) findViewById(R.id.quote);
		by = (TextView) findViewById(R.id.by);
		ad = new AdManager(Quoter.this, 1);
		ad.displayAd();
		text.setTextColor(Color.WHITE);
		text.setTextSize(26);
		by.setTextColor(Color.parseColor("#ffc000"));
		by.setTextSize(20);
		next = (Button) findViewById(R.id.button_next);
		back = (Button) findViewById(R.id.button_back);
		back.setVisibility(View.INVISIBLE);
		db = new QuoteManager(this);
		quotes = db.getAllQuotes();
		if (quotes.isEmpty()) {
			fetchMore();
		}
		updateUI();
		next.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	public void loadNext(View v) {
		fetchMore();
		updateUI();
	}

	public void fetchMore() {
		int lastId = 0;
		// With zero or one quote, lastId stays 0; otherwise it is the id of the last quote in
		// sorted order.
		if (quotes.size() > 1) {
			lastId = quotes.get(quotes.size() - 1).getId();
		}

		if (InternetConnectivity.isNetworkAvailable(this)) {
			new QuoteReader(this, lastId).execute();
		} else {
			// Without a network only an alert is shown, and the list is unchanged.
			InternetConnectivity.showConnectivityAlert(this);
		}
	}

	public void onPostExecute(List<Quote> response) {
		quotes.addAll(response);
		// Sorting after appending keeps the list in Quote's natural order, so fetchMore's last
		// element gives the id for the next request.
		Collections.sort(quotes);
		updateUI();
		for (int i = 0; i < response.size(); i++) {
			db.insertQuote(response.get(i));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_next:
			quoteNo++;
			// Landing on the last quote shows it and fetches more ahead, e.g. with 5 quotes index
			// 4 starts a fetch, and pressing next again gives 5, which is put back to 4. With an
			// empty list, 1 matches neither branch and returns to 0.
			if (quoteNo < quotes.size() - 1)
				updateUI();
			else if (quoteNo == quotes.size() - 1) {
				fetchMore();
				updateUI();
			} else
				// Already on the last quote: it stays until the fetched ones arrive.
				quoteNo--;
			break;
		case R.id.button_back:
			quoteNo--;
			if (quoteNo < 0)
				quoteNo = 0;
			updateUI();
		default:
			break;
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	public void updateUI() {
		// Both checks keep get() in range, including while the list is still empty.
		if (quotes.size() > 0 && quoteNo < quotes.size()) {
			text.setText(quotes.get(quoteNo).getText());
			by.setText(quotes.get(quoteNo).getBy());
		}
		if (quoteNo >= 1)
			back.setVisibility(View.VISIBLE);
		else if (quoteNo == 0)
			back.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		ad.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		ad.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		ad.onResume();
		super.onResume();
	}
}
