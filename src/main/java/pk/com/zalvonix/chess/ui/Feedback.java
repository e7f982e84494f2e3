package pk.com.zalvonix.chess.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import pk.com.zalvonix.chess.net.FeedbackWriter;
import pk.com.zalvonix.chess.players.R;

/**
 * Feedback form. Send posts the name, message and e-mail to the feedback service; the text it
 * answers comes back through onPostExecute.
 */
public class Feedback extends Activity implements View.OnClickListener {
	private EditText name = null, email = null, message = null;
	private Button send = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);
		name = (EditText) findViewById(R.id.nameField);
		email = (EditText) findViewById(R.id.editTextTo);
		message = (EditText) findViewById(R.id.editTextMessage);
		send = (Button) findViewById(R.id.buttonSend);
		send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		new FeedbackWriter(this, 0, name.getText().toString(), message.getText().toString(),
				email.getText().toString()).execute();
	}

	/**
	 * Shows the text the feedback service answered.
	 */
	public void onPostExecute(String response) {
		Toast.makeText(this, response, Toast.LENGTH_LONG).show();
	}
}
