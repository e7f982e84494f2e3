/*
 * Runs the chess board screen: it paints the 8 by 8 grid of square image views from the shared
 * MainFrame map, lets the player pick and move pieces by tapping, and shows each side's last move
 * and moved piece. Paint rebuilds the board in a fixed order: clearChessBoard, then PaintPieces,
 * then drawCircles, so the per-square bitmaps in toBeCircles exist before move markers are
 * overlaid on them. Taps arrive in getCoordinates, which reads the square's x and y from its
 * resource name and its role from its tag, then passes it to clickImage, where MainFrame and
 * GraphicsEngine decide selection and moves. Game state lives in the GameEngine and MainFrame
 * singletons, so onCreate points them at this activity before anything is painted, and saving,
 * resigning and leaving all go through MainFrame's deleteData and saveGame.
 */
package pk.com.zalvonix.chess.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pk.com.zalvonix.chess.logic.GameEngine;
import pk.com.zalvonix.chess.players.R;
import pk.com.zalvonix.util.AdManager;
import pk.com.zalvonix.util.GraphicsEngine;
import pk.com.zalvonix.util.MainFrame;
import pk.com.zalvonix.util.Resources;
import pk.com.zalvonix.util.Utility;

/**
 * The lint suppression covers calls such as getActionBar that need newer platforms;
 * actionBarStatus and onKeyDown guard them with an SDK_INT check at run time.
 */
@SuppressLint("NewApi")
public class Board extends Activity {
	/* Logging tag */
	private static final String TAG = "Board";

	Boolean singlePlayer;
	LinearLayout chessBoard;
	/**
	 * Column and row of the last tapped square, parsed from the view's resource name in
	 * getCoordinates and passed on to clickImage.
	 */
	int x = 0;
	int y = 0;
	/**
	 * Square indices returned by GraphicsEngine.paintSelected on each repaint; drawCircles draws
	 * the move marker on every listed square.
	 */
	int[] circles;
	/**
	 * Per-square picture of background plus piece, indexed 0 to 63 in the same order as the switch
	 * in paintPiecesImp. clearChessBoard nulls every slot, so a null slot means the square held no
	 * piece on the last repaint and overlay then starts from the bare background.
	 */
	Bitmap[] toBeCircles = new Bitmap[64];

	TextView whiteMove, blackMove;
	TextView whitePlayerName, blackPlayerName;
	ImageView whiteSelectedPiece, blackSelectedPiece;
	/**
	 * Read from the GameType intent extra; onCreate compares it, ignoring case, with continue,
	 * basic and twoplayer.
	 */
	private String gameType;

	String imageName;

	Button save;
	Button resign;

	/**
	 * Set once the player resigns; afterwards Save only disables itself and the back key closes
	 * the screen without the save dialog.
	 */
	private boolean resignation = false;

	static boolean wrongImageClick = false;
	private GraphicsEngine graphicsEngine = null;
	/**
	 * Background drawable of the square most recently picked in getCoordinates; clickImage hands
	 * its bitmap to Paint after a successful move and then sets it to null.
	 */
	BitmapDrawable selectImage = new BitmapDrawable();
	/**
	 * Drawable painted on the selected square by PaintPieces. It starts as an empty BitmapDrawable
	 * whose bitmap is null, so createImageInImageCenter draws only the square's background there.
	 */
	BitmapDrawable blackclick = new BitmapDrawable();
	/**
	 * Piece name captured at the last piece tap, or circle after a move-target tap in two-player
	 * mode; getCoordinates passes it to clickImage, which forwards it to Paint as the image name
	 * after a move.
	 */
	String setImageName = new String();
	boolean clickblack = false;
	boolean moved = false;
	View sourceView = null;
	/**
	 * Last move number parsed in resumeGame and pushed to the matching player object.
	 */
	int moveNumber = 0;
	/**
	 * Board rows written by onSaveInstanceState and read back in onCreate; when non-null there,
	 * the new-game path for basic and twoplayer is skipped so a restored position is not replaced.
	 */
	ArrayList<String> pauseStateArray = null;
	private AdManager ad;
	ActionBar bar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must run before setContentView: on older platforms actionBarStatus calls
		// requestWindowFeature, which Android accepts only before content is set.
		actionBarStatus = actionBarStatus();

		setContentView(R.layout.chess_board);

		ad = new AdManager(this, 0);
		ad.displayAd();

		gameType = getIntent().getStringExtra("GameType");

		whiteMove = (TextView) findViewById(R.id.PlayerMoveW);
		whitePlayerName = (TextView) findViewById(R.id.PlayerNameW);
		// The white label shows the stored user name and keeps the layout's own text when that
		// name is empty.
		if (!Resources.USER_NAME.equals(""))
			whitePlayerName.setText(Resources.USER_NAME);
		whiteSelectedPiece = (ImageView) findViewById(R.id.selectedPieceW);

		blackMove = (TextView) findViewById(R.id.PlayerMoveB);
		blackPlayerName = (TextView) findViewById(R.id.PlayerNameB);
		blackSelectedPiece = ((ImageView) findViewById(R.id.selectedPieceB));

		chessBoard = (LinearLayout) findViewById(R.id.chess_board);

		// Points GameEngine and MainFrame at this activity and initializes MainFrame before
		// anything below reads the map or the graphics engine.
		initializeGolbalSettings();

		// After a configuration change or process restore, the saved board rows rebuild the game:
		// the engine is re-initialized from them, marked unfinished, MainFrame's last move is
		// cleared, the next turn is started, and then the side panels are refilled and the board
		// repainted.
		if (savedInstanceState != null) {
			pauseStateArray = savedInstanceState
					.getStringArrayList("SavedState");
			if (pauseStateArray != null) {
				Log.d(TAG, "Board resumed from saved instance state");
				GameEngine.getInstance().InitializeGame(true, -1,
						pauseStateArray);
				GameEngine.getInstance().setGameFinished(false);
				MainFrame.getInstance().clearLastMove();
				GameEngine.getInstance().playNextTerm();
				resumeGame();
			}
		}

		// A continued game only refills the panels and repaints; no map is loaded here, so the
		// board shows whatever state MainFrame and GameEngine already hold.
		if (gameType.equalsIgnoreCase("continue")) {
			resumeGame();
		}

		// New games load the starting map through ScreenLoded, but only when nothing was restored
		// above, so a rotation does not reset the position.
		if ((gameType.equalsIgnoreCase("basic") || gameType
				.equalsIgnoreCase("twoplayer")) && pauseStateArray == null) {
			ScreenLoded();
		}

	}

	/**
	 * The contexts are set before MainFrame.initialize is called, and graphicsEngine is cached
	 * here for PaintPieces and clickImage.
	 */
	private void initializeGolbalSettings() {
		GameEngine.setContext(Board.this);
		MainFrame.getInstance().setMainFrameContext(Board.this);
		MainFrame.getInstance().setResourceContext(Board.this);
		graphicsEngine = GraphicsEngine.getInstance();

		MainFrame.getInstance().initialize();
	}

	/**
	 * Refills the side panels from the move text and piece names that updateUi stored in
	 * GameEngine, then repaints the board.
	 */
	private void resumeGame() {

		// A side's panel is filled only when GameEngine holds move text for it; with no moves yet
		// both blocks are skipped and moveNumber keeps its value.
		if (GameEngine.getInstance().getBlackMove() != null) {
			blackMove.setText(GameEngine.getInstance().getBlackMove());

			blackSelectedPiece.setImageBitmap(Resources.getImageByString(
					GameEngine.getInstance().getBlackPiece(), false));

			// The text before the first hyphen is the move number, so a stored move beginning 7-
			// sets 7 on players[1]; a non-numeric prefix makes parseInt throw
			// NumberFormatException.
			String[] splitter = GameEngine.getInstance().getBlackMove()
					.split("\\-");

			moveNumber = Integer.parseInt(splitter[0]);
			GameEngine.getInstance().players[1].setMoveNumber(moveNumber);

		}

		// Same steps for white, which is players[0]; when both moves exist moveNumber ends up
		// holding white's number.
		if (GameEngine.getInstance().getWhiteMove() != null) {
			whiteMove.setText(GameEngine.getInstance().getWhiteMove());

			whiteSelectedPiece.setImageBitmap(Resources.getImageByString(
					GameEngine.getInstance().getWhitePiece(), false));

			String[] splitter = GameEngine.getInstance().getWhiteMove()
					.split("\\-");

			moveNumber = Integer.parseInt(splitter[0]);
			GameEngine.getInstance().players[0].setMoveNumber(moveNumber);

		}
		// hasMove is false, so only the board is redrawn and the panels keep what was just set
		// above.
		Paint(false, null, null, null);

	}

	/**
	 * Holds actionBarStatus's result: true when the platform provides an action bar.
	 */
	boolean actionBarStatus = false;

	/**
	 * On platforms with an action bar it colours the bar, hides it when the device has a hardware
	 * menu key (onKeyDown then lets that key toggle it) and shows it otherwise, returning true. On
	 * older platforms it removes the title bar and returns false.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean actionBarStatus() {
		boolean result = true;
		if (actionBarSupported()) {
			bar = getActionBar();
			ColorDrawable colorDrawable = new ColorDrawable(
					Color.parseColor("#6C3212"));
			bar.setBackgroundDrawable(colorDrawable);
			if (ViewConfiguration.get(this).hasPermanentMenuKey()) {
				// hide actionbar if hardware button is available
				bar.hide();
				showActionBar = false;
			} else {
				// show actionbar
				bar.show();
				showActionBar = true;
			}
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			result = false;
		}
		return result;
	}

	/**
	 * The action bar exists from Honeycomb on; actionBarStatus and onKeyDown both check this
	 * before using bar, which is assigned only on that path.
	 */
	private boolean actionBarSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The inflated menu carries the save and resign items handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.actionbar_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {

		case R.id.save_btn:
			// After a resignation Save only disables its menu item. Otherwise the graphics engine
			// singleton is dropped, stored data is deleted and the game is saved, in that order,
			// while the screen stays open.
			if (resignation) {
				item.setEnabled(false);
			} else {
				GraphicsEngine.setInstance(null);
				MainFrame.getInstance().deleteData();
				MainFrame.getInstance().saveGame();

			}
			break;

		case R.id.resign_btn:
			// In single-player mode resignation asks for confirmation and is offered only while
			// the current side is not Black; a tap while Black is to move does nothing.
			if (GameEngine.getInstance().getGameMode() == GameEngine.MODE_SINGLE_PLAYER) {
				if (!GameEngine.getInstance().getCurrentPlayerSide()
						.equalsIgnoreCase("Black")) {
					new AlertDialog.Builder(Board.this)
							.setTitle("Alert")
							.setMessage("Are you sure you want to resign?")
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {

										}
									})
							.setPositiveButton("yes",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											// The resign steps run on the UI thread because they
											// disable views and the menu item; resignation is set
											// last, after the board is disabled.
											Board.this.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													MainFrame.getInstance()
															.receivedResignMessage();
													MainFrame.getInstance()
															.deleteData();
													disableChessBoard();
													item.setEnabled(false);
													resignation = true;

												}
											});

										}
									}).create().show();

				}
			} else if (GameEngine.getInstance().getGameMode() == GameEngine.MODE_TWO_PLAYERS) {
				// Two-player mode resigns at once without a dialog, using the same steps as the
				// single-player confirmation.
				MainFrame.getInstance().receivedResignMessage();
				MainFrame.getInstance().deleteData();
				disableChessBoard();
				item.setEnabled(false);
				resignation = true;
			}
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Starts a fresh game: refreshes the singletons' context, has MainFrame load the piece map,
	 * and paints it.
	 */
	private void ScreenLoded() {

		graphicsEngine = GraphicsEngine.getInstance();
		MainFrame.getInstance().setMainFrameContext(Board.this);
		MainFrame.getInstance().setResourceContext(Board.this);
		MainFrame.getInstance().loadMap();

		Paint(false, null, null, null);

	}

	/**
	 * Redraws the whole board from shared state. The order is required: clearChessBoard wipes
	 * images, tags and toBeCircles, PaintPieces rebuilds each occupied square into toBeCircles,
	 * and drawCircles overlays markers onto those bitmaps, so markers drawn earlier would be
	 * wiped. The panel is updated only when hasMove is true, and then playerName must be non-null
	 * because updateUi calls contains on it.
	 */
	public void Paint(boolean hasMove, Bitmap img, String playerName,
			String imageName) {
		clearChessBoard();
		PaintPieces();
		circles = graphicsEngine.paintSelected();
		drawCircles(circles);
		if (hasMove)
			updateUi(img, playerName, imageName);
	}

	/**
	 * Decodes the marker once per call and, for each index in circles, draws it centred on that
	 * square's current picture and tags the view circle, the tag getCoordinates treats as a move
	 * target in two-player mode. Indices outside 0 to 63 match no case and are ignored; a null or
	 * empty array draws nothing.
	 */
	private void drawCircles(int[] circles) {
		Bitmap circleBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.move);
		String circle = "circle";
		if (circles != null && circles.length > 0) {
			for (int i = 0; i < circles.length; i++) {
				switch (circles[i]) {
				// Each case pairs index and view exactly as paintPiecesImp does, so toBeCircles[i]
				// is the picture of the square being marked.
				case 0:
					((ImageView) findViewById(R.id.a1_0_0))
							.setImageBitmap(overlay(toBeCircles[0],
									circleBitmap, R.id.a1_0_0));
					findViewById(R.id.a1_0_0).setTag(circle);
					break;
				case 1:
					((ImageView) findViewById(R.id.a2_1_0))
							.setImageBitmap(overlay(toBeCircles[1],
									circleBitmap, R.id.a2_1_0));
					findViewById(R.id.a2_1_0).setTag(circle);
					break;
				case 2:
					((ImageView) findViewById(R.id.a3_2_0))
							.setImageBitmap(overlay(toBeCircles[2],
									circleBitmap, R.id.a3_2_0));
					findViewById(R.id.a3_2_0).setTag(circle);
					break;
				case 3:
					((ImageView) findViewById(R.id.a4_3_0))
							.setImageBitmap(overlay(toBeCircles[3],
									circleBitmap, R.id.a4_3_0));
					findViewById(R.id.a4_3_0).setTag(circle);
					break;
				case 4:
					((ImageView) findViewById(R.id.a5_4_0))
							.setImageBitmap(overlay(toBeCircles[4],
									circleBitmap, R.id.a5_4_0));
					findViewById(R.id.a5_4_0).setTag(circle);
					break;
				case 5:
					((ImageView) findViewById(R.id.a6_5_0))
							.setImageBitmap(overlay(toBeCircles[5],
									circleBitmap, R.id.a6_5_0));
					findViewById(R.id.a6_5_0).setTag(circle);
					break;
				case 6:
					((ImageView) findViewById(R.id.a7_6_0))
							.setImageBitmap(overlay(toBeCircles[6],
									circleBitmap, R.id.a7_6_0));
					findViewById(R.id.a7_6_0).setTag(circle);
					break;
				case 7:
					((ImageView) findViewById(R.id.a8_7_0))
							.setImageBitmap(overlay(toBeCircles[7],
									circleBitmap, R.id.a8_7_0));
					findViewById(R.id.a8_7_0).setTag(circle);
					break;
				case 8:
					((ImageView) findViewById(R.id.b1_0_1))
							.setImageBitmap(overlay(toBeCircles[8],
									circleBitmap, R.id.b1_0_1));
					findViewById(R.id.b1_0_1).setTag(circle);
					break;
				case 9:
					((ImageView) findViewById(R.id.b2_1_1))
							.setImageBitmap(overlay(toBeCircles[9],
									circleBitmap, R.id.b2_1_1));
					findViewById(R.id.b2_1_1).setTag(circle);
					break;
				case 10:
					((ImageView) findViewById(R.id.b3_2_1))
							.setImageBitmap(overlay(toBeCircles[10],
									circleBitmap, R.id.b3_2_1));
					findViewById(R.id.b3_2_1).setTag(circle);
					break;
				case 11:
					((ImageView) findViewById(R.id.b4_3_1))
							.setImageBitmap(overlay(toBeCircles[11],
									circleBitmap, R.id.b4_3_1));
					findViewById(R.id.b4_3_1).setTag(circle);
					break;
				case 12:
					((ImageView) findViewById(R.id.b5_4_1))
							.setImageBitmap(overlay(toBeCircles[12],
									circleBitmap, R.id.b5_4_1));
					findViewById(R.id.b5_4_1).setTag(circle);
					break;
				case 13:
					((ImageView) findViewById(R.id.b6_5_1))
							.setImageBitmap(overlay(toBeCircles[13],
									circleBitmap, R.id.b6_5_1));
					findViewById(R.id.b6_5_1).setTag(circle);
					break;
				case 14:
					((ImageView) findViewById(R.id.b7_6_1))
							.setImageBitmap(overlay(toBeCircles[14],
									circleBitmap, R.id.b7_6_1));
					findViewById(R.id.b7_6_1).setTag(circle);
					break;
				case 15:
					((ImageView) findViewById(R.id.b8_7_1))
							.setImageBitmap(overlay(toBeCircles[15],
									circleBitmap, R.id.b8_7_1));
					findViewById(R.id.b8_7_1).setTag(circle);
					break;
				case 16:
					((ImageView) findViewById(R.id.c1_0_2))
							.setImageBitmap(overlay(toBeCircles[16],
									circleBitmap, R.id.c1_0_2));
					findViewById(R.id.c1_0_2).setTag(circle);
					break;
				case 17:
					((ImageView) findViewById(R.id.c2_1_2))
							.setImageBitmap(overlay(toBeCircles[17],
									circleBitmap, R.id.c2_1_2));
					findViewById(R.id.c2_1_2).setTag(circle);
					break;
				case 18:
					((ImageView) findViewById(R.id.c3_2_2))
							.setImageBitmap(overlay(toBeCircles[18],
									circleBitmap, R.id.c3_2_2));
					findViewById(R.id.c3_2_2).setTag(circle);
					break;
				case 19:
					((ImageView) findViewById(R.id.c4_3_2))
							.setImageBitmap(overlay(toBeCircles[19],
									circleBitmap, R.id.c4_3_2));
					findViewById(R.id.c4_3_2).setTag(circle);
					break;
				case 20:
					((ImageView) findViewById(R.id.c5_4_2))
							.setImageBitmap(overlay(toBeCircles[20],
									circleBitmap, R.id.c5_4_2));
					findViewById(R.id.c5_4_2).setTag(circle);
					break;
				case 21:
					((ImageView) findViewById(R.id.c6_5_2))
							.setImageBitmap(overlay(toBeCircles[21],
									circleBitmap, R.id.c6_5_2));
					findViewById(R.id.c6_5_2).setTag(circle);
					break;
				case 22:
					((ImageView) findViewById(R.id.c7_6_2))
							.setImageBitmap(overlay(toBeCircles[22],
									circleBitmap, R.id.c7_6_2));
					findViewById(R.id.c7_6_2).setTag(circle);
					break;
				case 23:
					((ImageView) findViewById(R.id.c8_7_2))
							.setImageBitmap(overlay(toBeCircles[23],
									circleBitmap, R.id.c8_7_2));
					findViewById(R.id.c8_7_2).setTag(circle);
					break;
				case 24:
					((ImageView) findViewById(R.id.d1_0_3))
							.setImageBitmap(overlay(toBeCircles[24],
									circleBitmap, R.id.d1_0_3));
					findViewById(R.id.d1_0_3).setTag(circle);
					break;
				case 25:
					((ImageView) findViewById(R.id.d2_1_3))
							.setImageBitmap(overlay(toBeCircles[25],
									circleBitmap, R.id.d2_1_3));
					findViewById(R.id.d2_1_3).setTag(circle);
					break;
				case 26:
					((ImageView) findViewById(R.id.d3_2_3))
							.setImageBitmap(overlay(toBeCircles[26],
									circleBitmap, R.id.d3_2_3));
					findViewById(R.id.d3_2_3).setTag(circle);
					break;
				case 27:
					((ImageView) findViewById(R.id.d4_3_3))
							.setImageBitmap(overlay(toBeCircles[27],
									circleBitmap, R.id.d4_3_3));
					findViewById(R.id.d4_3_3).setTag(circle);
					break;
				case 28:
					((ImageView) findViewById(R.id.d5_4_3))
							.setImageBitmap(overlay(toBeCircles[28],
									circleBitmap, R.id.d5_4_3));
					findViewById(R.id.d5_4_3).setTag(circle);
					break;
				case 29:
					((ImageView) findViewById(R.id.d6_5_3))
							.setImageBitmap(overlay(toBeCircles[29],
									circleBitmap, R.id.d6_5_3));
					findViewById(R.id.d6_5_3).setTag(circle);
					break;
				case 30:
					((ImageView) findViewById(R.id.d7_6_3))
							.setImageBitmap(overlay(toBeCircles[30],
									circleBitmap, R.id.d7_6_3));
					findViewById(R.id.d7_6_3).setTag(circle);
					break;
				case 31:
					((ImageView) findViewById(R.id.d8_7_3))
							.setImageBitmap(overlay(toBeCircles[31],
									circleBitmap, R.id.d8_7_3));
					findViewById(R.id.d8_7_3).setTag(circle);
					break;
				case 32:
					((ImageView) findViewById(R.id.e1_0_4))
							.setImageBitmap(overlay(toBeCircles[32],
									circleBitmap, R.id.e1_0_4));
					findViewById(R.id.e1_0_4).setTag(circle);
					break;
				case 33:
					((ImageView) findViewById(R.id.e2_1_4))
							.setImageBitmap(overlay(toBeCircles[33],
									circleBitmap, R.id.e2_1_4));
					findViewById(R.id.e2_1_4).setTag(circle);
					break;
				case 34:
					((ImageView) findViewById(R.id.e3_2_4))
							.setImageBitmap(overlay(toBeCircles[34],
									circleBitmap, R.id.e3_2_4));
					findViewById(R.id.e3_2_4).setTag(circle);
					break;
				case 35:
					((ImageView) findViewById(R.id.e4_3_4))
							.setImageBitmap(overlay(toBeCircles[35],
									circleBitmap, R.id.e4_3_4));
					findViewById(R.id.e4_3_4).setTag(circle);
					break;
				case 36:
					((ImageView) findViewById(R.id.e5_4_4))
							.setImageBitmap(overlay(toBeCircles[36],
									circleBitmap, R.id.e5_4_4));
					findViewById(R.id.e5_4_4).setTag(circle);
					break;
				case 37:
					((ImageView) findViewById(R.id.e6_5_4))
							.setImageBitmap(overlay(toBeCircles[37],
									circleBitmap, R.id.e6_5_4));
					findViewById(R.id.e6_5_4).setTag(circle);
					break;
				case 38:
					((ImageView) findViewById(R.id.e7_6_4))
							.setImageBitmap(overlay(toBeCircles[38],
									circleBitmap, R.id.e7_6_4));
					findViewById(R.id.e7_6_4).setTag(circle);
					break;
				case 39:
					((ImageView) findViewById(R.id.e8_7_4))
							.setImageBitmap(overlay(toBeCircles[39],
									circleBitmap, R.id.e8_7_4));
					findViewById(R.id.e8_7_4).setTag(circle);
					break;
				case 40:
					((ImageView) findViewById(R.id.f1_0_5))
							.setImageBitmap(overlay(toBeCircles[40],
									circleBitmap, R.id.f1_0_5));
					findViewById(R.id.f1_0_5).setTag(circle);
					break;
				case 41:
					((ImageView) findViewById(R.id.f2_1_5))
							.setImageBitmap(overlay(toBeCircles[41],
									circleBitmap, R.id.f2_1_5));
					findViewById(R.id.f2_1_5).setTag(circle);
					break;
				case 42:
					((ImageView) findViewById(R.id.f3_2_5))
							.setImageBitmap(overlay(toBeCircles[42],
									circleBitmap, R.id.f3_2_5));
					findViewById(R.id.f3_2_5).setTag(circle);
					break;
				case 43:
					((ImageView) findViewById(R.id.f4_3_5))
							.setImageBitmap(overlay(toBeCircles[43],
									circleBitmap, R.id.f4_3_5));
					findViewById(R.id.f4_3_5).setTag(circle);
					break;
				case 44:
					((ImageView) findViewById(R.id.f5_4_5))
							.setImageBitmap(overlay(toBeCircles[44],
									circleBitmap, R.id.f5_4_5));
					findViewById(R.id.f5_4_5).setTag(circle);
					break;
				case 45:
					((ImageView) findViewById(R.id.f6_5_5))
							.setImageBitmap(overlay(toBeCircles[45],
									circleBitmap, R.id.f6_5_5));
					findViewById(R.id.f6_5_5).setTag(circle);
					break;
				case 46:
					((ImageView) findViewById(R.id.f7_6_5))
							.setImageBitmap(overlay(toBeCircles[46],
									circleBitmap, R.id.f7_6_5));
					findViewById(R.id.f7_6_5).setTag(circle);
					break;
				case 47:
					((ImageView) findViewById(R.id.f8_7_5))
							.setImageBitmap(overlay(toBeCircles[47],
									circleBitmap, R.id.f8_7_5));
					findViewById(R.id.f8_7_5).setTag(circle);
					break;
				case 48:
					((ImageView) findViewById(R.id.g1_0_6))
							.setImageBitmap(overlay(toBeCircles[48],
									circleBitmap, R.id.g1_0_6));
					findViewById(R.id.g1_0_6).setTag(circle);
					break;
				case 49:
					((ImageView) findViewById(R.id.g2_1_6))
							.setImageBitmap(overlay(toBeCircles[49],
									circleBitmap, R.id.g2_1_6));
					findViewById(R.id.g2_1_6).setTag(circle);
					break;
				case 50:
					((ImageView) findViewById(R.id.g3_2_6))
							.setImageBitmap(overlay(toBeCircles[50],
									circleBitmap, R.id.g3_2_6));
					findViewById(R.id.g3_2_6).setTag(circle);
					break;
				case 51:
					((ImageView) findViewById(R.id.g4_3_6))
							.setImageBitmap(overlay(toBeCircles[51],
									circleBitmap, R.id.g4_3_6));
					findViewById(R.id.g4_3_6).setTag(circle);
					break;
				case 52:
					((ImageView) findViewById(R.id.g5_4_6))
							.setImageBitmap(overlay(toBeCircles[52],
									circleBitmap, R.id.g5_4_6));
					findViewById(R.id.g5_4_6).setTag(circle);
					break;
				case 53:
					((ImageView) findViewById(R.id.g6_5_6))
							.setImageBitmap(overlay(toBeCircles[53],
									circleBitmap, R.id.g6_5_6));
					findViewById(R.id.g6_5_6).setTag(circle);
					break;
				case 54:
					((ImageView) findViewById(R.id.g7_6_6))
							.setImageBitmap(overlay(toBeCircles[54],
									circleBitmap, R.id.g7_6_6));
					findViewById(R.id.g7_6_6).setTag(circle);
					break;
				case 55:
					((ImageView) findViewById(R.id.g8_7_6))
							.setImageBitmap(overlay(toBeCircles[55],
									circleBitmap, R.id.g8_7_6));
					findViewById(R.id.g8_7_6).setTag(circle);
					break;
				case 56:
					((ImageView) findViewById(R.id.h1_0_7))
							.setImageBitmap(overlay(toBeCircles[56],
									circleBitmap, R.id.h1_0_7));
					findViewById(R.id.h1_0_7).setTag(circle);
					break;
				case 57:
					((ImageView) findViewById(R.id.h2_1_7))
							.setImageBitmap(overlay(toBeCircles[57],
									circleBitmap, R.id.h2_1_7));
					findViewById(R.id.h2_1_7).setTag(circle);
					break;
				case 58:
					((ImageView) findViewById(R.id.h3_2_7))
							.setImageBitmap(overlay(toBeCircles[58],
									circleBitmap, R.id.h3_2_7));
					findViewById(R.id.h3_2_7).setTag(circle);
					break;
				case 59:
					((ImageView) findViewById(R.id.h4_3_7))
							.setImageBitmap(overlay(toBeCircles[59],
									circleBitmap, R.id.h4_3_7));
					findViewById(R.id.h4_3_7).setTag(circle);
					break;
				case 60:
					((ImageView) findViewById(R.id.h5_4_7))
							.setImageBitmap(overlay(toBeCircles[60],
									circleBitmap, R.id.h5_4_7));
					findViewById(R.id.h5_4_7).setTag(circle);
					break;
				case 61:
					((ImageView) findViewById(R.id.h6_5_7))
							.setImageBitmap(overlay(toBeCircles[61],
									circleBitmap, R.id.h6_5_7));
					findViewById(R.id.h6_5_7).setTag(circle);
					break;
				case 62:
					((ImageView) findViewById(R.id.h7_6_7))
							.setImageBitmap(overlay(toBeCircles[62],
									circleBitmap, R.id.h7_6_7));
					findViewById(R.id.h7_6_7).setTag(circle);
					break;
				case 63:
					((ImageView) findViewById(R.id.h8_7_7))
							.setImageBitmap(overlay(toBeCircles[63],
									circleBitmap, R.id.h8_7_7));
					findViewById(R.id.h8_7_7).setTag(circle);

					break;

				}
			}
		}
	}

	/**
	 * Walks all 64 squares row by row, reading map[x][y], and repaints each occupied one, tagging
	 * its view with the piece name that getPiecesNames maps the bitmap to. Empty squares stay as
	 * clearChessBoard left them, untagged. After the loop the field imageName holds the name of
	 * the last occupied square visited.
	 */
	private void PaintPieces() {
		for (int squareY = 0; squareY < 8; squareY++) {
			for (int squareX = 0; squareX < 8; squareX++) {
				if (MainFrame.getInstance().map[squareX][squareY] != null) {
					imageName = MainFrame.getInstance().getPiecesNames()
							.get(MainFrame.getInstance().map[squareX][squareY]);
					
					
					// The currently selected square gets its own branch; since setSelectedImage
					// returns null, the inner else below is the one taken and it sets clickblack.
					if (graphicsEngine.isSelected()
							&& squareX == graphicsEngine.getSelectedX()
							&& squareY == graphicsEngine.getSelectedY()) {
						
						BitmapDrawable temp = setSelectedImage(selectImage);
						if (temp != null) {
							if (!wrongImageClick) {
								blackclick = temp;
								int clickIndex = Utility.getSquare(squareX, squareY);
								paintPiecesImp(clickIndex, temp, imageName);
								clickblack = false;
							} else {
								wrongImageClick = false;
							}

						} else {
							// While blackclick is the empty drawable it starts as, this leaves
							// only the background on the selected square; getCoordinates then
							// draws the faded piece there through replaceImage. The tag still
							// carries the piece name.
							int clickIndex = Utility.getSquare(squareX, squareY);
							paintPiecesImp(clickIndex, blackclick, imageName);
							clickblack = true;
						}
					} else {
						// Unselected pieces are wrapped in a drawable and drawn centred on their
						// square.
						int clickIndex = Utility.getSquare(squareX, squareY);
						Bitmap pieceBitmap = MainFrame.getInstance().map[squareX][squareY];
						BitmapDrawable pieceDrawable = new BitmapDrawable(pieceBitmap);

						paintPiecesImp(clickIndex, pieceDrawable, imageName);
						Log.d(clickIndex + "", imageName);
					}
				}
			}
		}
		Log.d("In  Board Class ", "paint paieces");
		MainFrame.getInstance().printMap();
	}

	/**
	 * Maps a square index 0 to 63 to its image view, draws temp centred on the square's
	 * background, keeps the result in toBeCircles for drawCircles and tags the view with the piece
	 * name. Index 19 goes to view c4_3_2, whose name carries x 3 and y 2, so these tables follow
	 * index = y * 8 + x. A null drawable or an index outside the range changes nothing.
	 */
	private void paintPiecesImp(int clickIndex, BitmapDrawable temp, String tag) {
		if (temp != null) {
			switch (clickIndex) {
			case 0:
				toBeCircles[0] = createImageInImageCenter(R.id.a1_0_0, temp,
						false);
				findViewById(R.id.a1_0_0).setTag(tag);
				break;
			case 1:
				toBeCircles[1] = createImageInImageCenter(R.id.a2_1_0, temp,
						false);
				findViewById(R.id.a2_1_0).setTag(tag);
				break;
			case 2:
				toBeCircles[2] = createImageInImageCenter(R.id.a3_2_0, temp,
						false);
				findViewById(R.id.a3_2_0).setTag(tag);
				break;
			case 3:
				toBeCircles[3] = createImageInImageCenter(R.id.a4_3_0, temp,
						false);
				findViewById(R.id.a4_3_0).setTag(tag);
				break;
			case 4:
				toBeCircles[4] = createImageInImageCenter(R.id.a5_4_0, temp,
						false);
				findViewById(R.id.a5_4_0).setTag(tag);
				break;
			case 5:
				toBeCircles[5] = createImageInImageCenter(R.id.a6_5_0, temp,
						false);
				findViewById(R.id.a6_5_0).setTag(tag);
				break;
			case 6:
				toBeCircles[6] = createImageInImageCenter(R.id.a7_6_0, temp,
						false);
				findViewById(R.id.a7_6_0).setTag(tag);
				break;
			case 7:
				toBeCircles[7] = createImageInImageCenter(R.id.a8_7_0, temp,
						false);
				findViewById(R.id.a8_7_0).setTag(tag);
				break;
			case 8:
				toBeCircles[8] = createImageInImageCenter(R.id.b1_0_1, temp,
						false);
				findViewById(R.id.b1_0_1).setTag(tag);
				break;
			case 9:
				toBeCircles[9] = createImageInImageCenter(R.id.b2_1_1, temp,
						false);
				findViewById(R.id.b2_1_1).setTag(tag);
				break;
			case 10:
				toBeCircles[10] = createImageInImageCenter(R.id.b3_2_1, temp,
						false);
				findViewById(R.id.b3_2_1).setTag(tag);
				break;
			case 11:
				toBeCircles[11] = createImageInImageCenter(R.id.b4_3_1, temp,
						false);
				findViewById(R.id.b4_3_1).setTag(tag);
				break;
			case 12:
				toBeCircles[12] = createImageInImageCenter(R.id.b5_4_1, temp,
						false);
				findViewById(R.id.b5_4_1).setTag(tag);
				break;
			case 13:
				toBeCircles[13] = createImageInImageCenter(R.id.b6_5_1, temp,
						false);
				findViewById(R.id.b6_5_1).setTag(tag);
				break;
			case 14:
				toBeCircles[14] = createImageInImageCenter(R.id.b7_6_1, temp,
						false);
				findViewById(R.id.b7_6_1).setTag(tag);
				break;
			case 15:
				toBeCircles[15] = createImageInImageCenter(R.id.b8_7_1, temp,
						false);
				findViewById(R.id.b8_7_1).setTag(tag);
				break;
			case 16:
				toBeCircles[16] = createImageInImageCenter(R.id.c1_0_2, temp,
						false);
				findViewById(R.id.c1_0_2).setTag(tag);
				break;
			case 17:
				toBeCircles[17] = createImageInImageCenter(R.id.c2_1_2, temp,
						false);
				findViewById(R.id.c2_1_2).setTag(tag);
				break;
			case 18:
				toBeCircles[18] = createImageInImageCenter(R.id.c3_2_2, temp,
						false);
				findViewById(R.id.c3_2_2).setTag(tag);
				break;
			case 19:
				toBeCircles[19] = createImageInImageCenter(R.id.c4_3_2, temp,
						false);
				findViewById(R.id.c4_3_2).setTag(tag);
				break;

			case 20:
				toBeCircles[20] = createImageInImageCenter(R.id.c5_4_2, temp,
						false);
				findViewById(R.id.c5_4_2).setTag(tag);
				break;

			case 21:
				toBeCircles[21] = createImageInImageCenter(R.id.c6_5_2, temp,
						false);
				findViewById(R.id.c6_5_2).setTag(tag);
				break;

			case 22:
				toBeCircles[22] = createImageInImageCenter(R.id.c7_6_2, temp,
						false);
				findViewById(R.id.c7_6_2).setTag(tag);
				break;

			case 23:
				toBeCircles[23] = createImageInImageCenter(R.id.c8_7_2, temp,
						false);
				findViewById(R.id.c8_7_2).setTag(tag);
				break;

			case 24:
				toBeCircles[24] = createImageInImageCenter(R.id.d1_0_3, temp,
						false);
				findViewById(R.id.d1_0_3).setTag(tag);
				break;

			case 25:
				toBeCircles[25] = createImageInImageCenter(R.id.d2_1_3, temp,
						false);
				findViewById(R.id.d2_1_3).setTag(tag);
				break;

			case 26:
				toBeCircles[26] = createImageInImageCenter(R.id.d3_2_3, temp,
						false);
				findViewById(R.id.d3_2_3).setTag(tag);
				break;

			case 27:
				toBeCircles[27] = createImageInImageCenter(R.id.d4_3_3, temp,
						false);
				findViewById(R.id.d4_3_3).setTag(tag);
				break;

			case 28:
				toBeCircles[28] = createImageInImageCenter(R.id.d5_4_3, temp,
						false);
				findViewById(R.id.d5_4_3).setTag(tag);
				break;

			case 29:
				toBeCircles[29] = createImageInImageCenter(R.id.d6_5_3, temp,
						false);
				findViewById(R.id.d6_5_3).setTag(tag);
				break;

			case 30:
				toBeCircles[30] = createImageInImageCenter(R.id.d7_6_3, temp,
						false);
				findViewById(R.id.d7_6_3).setTag(tag);
				break;

			case 31:
				toBeCircles[31] = createImageInImageCenter(R.id.d8_7_3, temp,
						false);
				findViewById(R.id.d8_7_3).setTag(tag);
				break;

			case 32:
				toBeCircles[32] = createImageInImageCenter(R.id.e1_0_4, temp,
						false);
				findViewById(R.id.e1_0_4).setTag(tag);
				break;

			case 33:
				toBeCircles[33] = createImageInImageCenter(R.id.e2_1_4, temp,
						false);
				findViewById(R.id.e2_1_4).setTag(tag);
				break;

			case 34:
				toBeCircles[34] = createImageInImageCenter(R.id.e3_2_4, temp,
						false);
				findViewById(R.id.e3_2_4).setTag(tag);
				break;

			case 35:
				toBeCircles[35] = createImageInImageCenter(R.id.e4_3_4, temp,
						false);
				findViewById(R.id.e4_3_4).setTag(tag);
				break;

			case 36:
				toBeCircles[36] = createImageInImageCenter(R.id.e5_4_4, temp,
						false);
				findViewById(R.id.e5_4_4).setTag(tag);
				break;

			case 37:
				toBeCircles[37] = createImageInImageCenter(R.id.e6_5_4, temp,
						false);
				findViewById(R.id.e6_5_4).setTag(tag);
				break;

			case 38:
				toBeCircles[38] = createImageInImageCenter(R.id.e7_6_4, temp,
						false);
				findViewById(R.id.e7_6_4).setTag(tag);
				break;

			case 39:
				toBeCircles[39] = createImageInImageCenter(R.id.e8_7_4, temp,
						false);
				findViewById(R.id.e8_7_4).setTag(tag);
				break;

			case 40:
				toBeCircles[40] = createImageInImageCenter(R.id.f1_0_5, temp,
						false);
				findViewById(R.id.f1_0_5).setTag(tag);
				break;

			case 41:
				toBeCircles[41] = createImageInImageCenter(R.id.f2_1_5, temp,
						false);
				findViewById(R.id.f2_1_5).setTag(tag);
				break;

			case 42:
				toBeCircles[42] = createImageInImageCenter(R.id.f3_2_5, temp,
						false);
				findViewById(R.id.f3_2_5).setTag(tag);
				break;

			case 43:
				toBeCircles[43] = createImageInImageCenter(R.id.f4_3_5, temp,
						false);
				findViewById(R.id.f4_3_5).setTag(tag);
				break;

			case 44:
				toBeCircles[44] = createImageInImageCenter(R.id.f5_4_5, temp,
						false);
				findViewById(R.id.f5_4_5).setTag(tag);
				break;

			case 45:
				toBeCircles[45] = createImageInImageCenter(R.id.f6_5_5, temp,
						false);
				findViewById(R.id.f6_5_5).setTag(tag);
				break;

			case 46:
				toBeCircles[46] = createImageInImageCenter(R.id.f7_6_5, temp,
						false);
				findViewById(R.id.f7_6_5).setTag(tag);
				break;

			case 47:
				toBeCircles[47] = createImageInImageCenter(R.id.f8_7_5, temp,
						false);
				findViewById(R.id.f8_7_5).setTag(tag);
				break;

			case 48:
				toBeCircles[48] = createImageInImageCenter(R.id.g1_0_6, temp,
						false);
				findViewById(R.id.g1_0_6).setTag(tag);
				break;

			case 49:
				toBeCircles[49] = createImageInImageCenter(R.id.g2_1_6, temp,
						false);
				findViewById(R.id.g2_1_6).setTag(tag);
				break;

			case 50:
				toBeCircles[50] = createImageInImageCenter(R.id.g3_2_6, temp,
						false);
				findViewById(R.id.g3_2_6).setTag(tag);
				break;

			case 51:
				toBeCircles[51] = createImageInImageCenter(R.id.g4_3_6, temp,
						false);
				findViewById(R.id.g4_3_6).setTag(tag);
				break;

			case 52:
				toBeCircles[52] = createImageInImageCenter(R.id.g5_4_6, temp,
						false);
				findViewById(R.id.g5_4_6).setTag(tag);
				break;

			case 53:
				toBeCircles[53] = createImageInImageCenter(R.id.g6_5_6, temp,
						false);
				findViewById(R.id.g6_5_6).setTag(tag);
				break;

			case 54:
				toBeCircles[54] = createImageInImageCenter(R.id.g7_6_6, temp,
						false);
				findViewById(R.id.g7_6_6).setTag(tag);
				break;

			case 55:
				toBeCircles[55] = createImageInImageCenter(R.id.g8_7_6, temp,
						false);
				findViewById(R.id.g8_7_6).setTag(tag);
				break;

			case 56:
				toBeCircles[56] = createImageInImageCenter(R.id.h1_0_7, temp,
						false);
				findViewById(R.id.h1_0_7).setTag(tag);
				break;

			case 57:
				toBeCircles[57] = createImageInImageCenter(R.id.h2_1_7, temp,
						false);
				findViewById(R.id.h2_1_7).setTag(tag);
				break;

			case 58:
				toBeCircles[58] = createImageInImageCenter(R.id.h3_2_7, temp,
						false);
				findViewById(R.id.h3_2_7).setTag(tag);
				break;

			case 59:
				toBeCircles[59] = createImageInImageCenter(R.id.h4_3_7, temp,
						false);
				findViewById(R.id.h4_3_7).setTag(tag);
				break;

			case 60:
				toBeCircles[60] = createImageInImageCenter(R.id.h5_4_7, temp,
						false);
				findViewById(R.id.h5_4_7).setTag(tag);
				break;

			case 61:
				toBeCircles[61] = createImageInImageCenter(R.id.h6_5_7, temp,
						false);
				findViewById(R.id.h6_5_7).setTag(tag);
				break;

			case 62:
				toBeCircles[62] = createImageInImageCenter(R.id.h7_6_7, temp,
						false);
				findViewById(R.id.h7_6_7).setTag(tag);
				break;

			case 63:
				toBeCircles[63] = createImageInImageCenter(R.id.h8_7_7, temp,
						false);
				findViewById(R.id.h8_7_7).setTag(tag);
				break;
			}
		}
	}

	/**
	 * Always returns null, so PaintPieces takes its null branch for the selected square.
	 */
	private BitmapDrawable setSelectedImage(Drawable selectedImage) {
		return null;
	}

	/**
	 * Resets every square: toBeCircles is nulled first so drawCircles cannot overlay stale
	 * pictures, then each of the 64 views gets its bare background back and a null tag, which
	 * getCoordinates reads as an empty square.
	 */
	private void clearChessBoard() {
		for (int i = 0; i < toBeCircles.length; i++) {
			toBeCircles[i] = null;
		}
		clearCanvas(R.id.a1_0_0);
		findViewById(R.id.a1_0_0).setTag(null);
		clearCanvas(R.id.a2_1_0);
		findViewById(R.id.a2_1_0).setTag(null);
		clearCanvas(R.id.a3_2_0);
		findViewById(R.id.a3_2_0).setTag(null);
		clearCanvas(R.id.a4_3_0);
		findViewById(R.id.a4_3_0).setTag(null);
		clearCanvas(R.id.a5_4_0);
		findViewById(R.id.a5_4_0).setTag(null);
		clearCanvas(R.id.a6_5_0);
		findViewById(R.id.a6_5_0).setTag(null);
		clearCanvas(R.id.a7_6_0);
		findViewById(R.id.a7_6_0).setTag(null);
		clearCanvas(R.id.a8_7_0);
		findViewById(R.id.a8_7_0).setTag(null);
		
		findViewById(R.id.b1_0_1).setTag(null);
		clearCanvas(R.id.b1_0_1);
		findViewById(R.id.b2_1_1).setTag(null);
		clearCanvas(R.id.b2_1_1);
		findViewById(R.id.b3_2_1).setTag(null);
		clearCanvas(R.id.b3_2_1);
		findViewById(R.id.b4_3_1).setTag(null);
		clearCanvas(R.id.b4_3_1);
		findViewById(R.id.b5_4_1).setTag(null);
		clearCanvas(R.id.b5_4_1);
		findViewById(R.id.b6_5_1).setTag(null);
		clearCanvas(R.id.b6_5_1);
		findViewById(R.id.b7_6_1).setTag(null);
		clearCanvas(R.id.b7_6_1);
		findViewById(R.id.b8_7_1).setTag(null);
		clearCanvas(R.id.b8_7_1);

		findViewById(R.id.c1_0_2).setTag(null);
		clearCanvas(R.id.c1_0_2);
		findViewById(R.id.c2_1_2).setTag(null);
		clearCanvas(R.id.c2_1_2);
		findViewById(R.id.c3_2_2).setTag(null);
		clearCanvas(R.id.c3_2_2);
		findViewById(R.id.c4_3_2).setTag(null);
		clearCanvas(R.id.c4_3_2);
		findViewById(R.id.c5_4_2).setTag(null);
		clearCanvas(R.id.c5_4_2);
		findViewById(R.id.c6_5_2).setTag(null);
		clearCanvas(R.id.c6_5_2);
		findViewById(R.id.c7_6_2).setTag(null);
		clearCanvas(R.id.c7_6_2);
		findViewById(R.id.c8_7_2).setTag(null);
		clearCanvas(R.id.c8_7_2);

		findViewById(R.id.d1_0_3).setTag(null);
		clearCanvas(R.id.d1_0_3);
		findViewById(R.id.d2_1_3).setTag(null);
		clearCanvas(R.id.d2_1_3);
		findViewById(R.id.d3_2_3).setTag(null);
		clearCanvas(R.id.d3_2_3);
		findViewById(R.id.d4_3_3).setTag(null);
		clearCanvas(R.id.d4_3_3);
		findViewById(R.id.d5_4_3).setTag(null);
		clearCanvas(R.id.d5_4_3);
		findViewById(R.id.d6_5_3).setTag(null);
		clearCanvas(R.id.d6_5_3);
		findViewById(R.id.d7_6_3).setTag(null);
		clearCanvas(R.id.d7_6_3);
		findViewById(R.id.d8_7_3).setTag(null);
		clearCanvas(R.id.d8_7_3);

		findViewById(R.id.e1_0_4).setTag(null);
		clearCanvas(R.id.e1_0_4);
		findViewById(R.id.e2_1_4).setTag(null);
		clearCanvas(R.id.e2_1_4);
		findViewById(R.id.e3_2_4).setTag(null);
		clearCanvas(R.id.e3_2_4);
		findViewById(R.id.e4_3_4).setTag(null);
		clearCanvas(R.id.e4_3_4);
		findViewById(R.id.e5_4_4).setTag(null);
		clearCanvas(R.id.e5_4_4);
		findViewById(R.id.e6_5_4).setTag(null);
		clearCanvas(R.id.e6_5_4);
		findViewById(R.id.e7_6_4).setTag(null);
		clearCanvas(R.id.e7_6_4);
		findViewById(R.id.e8_7_4).setTag(null);
		clearCanvas(R.id.e8_7_4);

		findViewById(R.id.f1_0_5).setTag(null);
		clearCanvas(R.id.f1_0_5);
		findViewById(R.id.f2_1_5).setTag(null);
		clearCanvas(R.id.f2_1_5);
		findViewById(R.id.f3_2_5).setTag(null);
		clearCanvas(R.id.f3_2_5);
		findViewById(R.id.f4_3_5).setTag(null);
		clearCanvas(R.id.f4_3_5);
		findViewById(R.id.f5_4_5).setTag(null);
		clearCanvas(R.id.f5_4_5);
		findViewById(R.id.f6_5_5).setTag(null);
		clearCanvas(R.id.f6_5_5);
		findViewById(R.id.f7_6_5).setTag(null);
		clearCanvas(R.id.f7_6_5);
		findViewById(R.id.f8_7_5).setTag(null);
		clearCanvas(R.id.f8_7_5);

		findViewById(R.id.g1_0_6).setTag(null);
		clearCanvas(R.id.g1_0_6);
		findViewById(R.id.g2_1_6).setTag(null);
		clearCanvas(R.id.g2_1_6);
		findViewById(R.id.g3_2_6).setTag(null);
		clearCanvas(R.id.g3_2_6);
		findViewById(R.id.g4_3_6).setTag(null);
		clearCanvas(R.id.g4_3_6);
		findViewById(R.id.g5_4_6).setTag(null);
		clearCanvas(R.id.g5_4_6);
		findViewById(R.id.g6_5_6).setTag(null);
		clearCanvas(R.id.g6_5_6);
		findViewById(R.id.g7_6_6).setTag(null);
		clearCanvas(R.id.g7_6_6);
		findViewById(R.id.g8_7_6).setTag(null);
		clearCanvas(R.id.g8_7_6);

		findViewById(R.id.h1_0_7).setTag(null);
		clearCanvas(R.id.h1_0_7);
		findViewById(R.id.h2_1_7).setTag(null);
		clearCanvas(R.id.h2_1_7);
		findViewById(R.id.h3_2_7).setTag(null);
		clearCanvas(R.id.h3_2_7);
		findViewById(R.id.h4_3_7).setTag(null);
		clearCanvas(R.id.h4_3_7);
		findViewById(R.id.h5_4_7).setTag(null);
		clearCanvas(R.id.h5_4_7);
		findViewById(R.id.h6_5_7).setTag(null);
		clearCanvas(R.id.h6_5_7);
		findViewById(R.id.h7_6_7).setTag(null);
		clearCanvas(R.id.h7_6_7);
		findViewById(R.id.h8_7_7).setTag(null);
		clearCanvas(R.id.h8_7_7);
	}

	/*
	 * Method, which is called on the click event of each of the chess square
	 * 
	 * @param v :- The clicked square view
	 */
	public void getCoordinates(View v) {

		// Get row & column co-ordinate of the View
		int viewId = v.getId();
		// True only when a piece, rather than a move target, is tapped; replaceImage draws the
		// faded piece only then.
		boolean fade = false;

		// Coordinates come from the view's resource name, package:id/name. For c4_3_2 the part
		// after the slash splits on underscores into c4, 3 and 2, giving x 3 and y 2. A view whose
		// id name lacks the two numeric parts would throw here.
		String[] splitter = getResources().getResourceName(viewId).split(
				"\\/");
		String[] coordinates = splitter[1].split("\\_");

		x = Integer.parseInt(coordinates[1]);
		y = Integer.parseInt(coordinates[2]);

		// Get tag from the view
		String imageName = (String) v.getTag();

		// Implementation for single Player
		if (GameEngine.getInstance().getGameMode() == GameEngine.MODE_SINGLE_PLAYER) {
			// Single-player: only a tag starting with White counts as a piece pick; the name is
			// re-read from the map and the square's background is kept in selectImage. Other tags,
			// such as circle or a black piece, pass through with fade false and setImageName
			// unchanged, so clickImage still receives the last picked piece name.
			if (imageName != null) {
				if (imageName.startsWith("White")) {
					if (imageName.startsWith("White")) {
						imageName = MainFrame.getInstance().getPiecesNames()
								.get(MainFrame.getInstance().map[x][y]);
						/* Get image from the view */
						selectImage = (BitmapDrawable) ((ImageView) v)
								.getBackground();

						setImageName = imageName;
						fade = true;
					} else if (imageName.startsWith("Black")) {
						// Make visible the previous selected image
						imageName = setImageName;
						fade = false;
					}
				}
			} else if (selectImage == null || imageName == null) {

				// An untagged square always lands here, since imageName is null, and the tap is
				// rejected with a dialog before clickImage runs.
				new AlertDialog.Builder(Board.this)
						.setTitle("Wrong Selection")
						.setMessage("Illegal Move")
						.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.cancel();
									}
								})

						.setIcon(android.R.drawable.ic_dialog_alert).show();

				return;
			}
		}
		// Implementation for Two Player
		else if (GameEngine.getInstance().getGameMode() == GameEngine.MODE_TWO_PLAYERS) {
			if (imageName != null) {
				// Two-player: a circle tag marks a move target, so setImageName becomes circle and
				// nothing is faded; any other tag is a piece of either colour and is picked as in
				// single-player.
				if (imageName.equalsIgnoreCase("circle")) {

					// Get image from the view
					selectImage = (BitmapDrawable) ((ImageView) v)
							.getBackground();

					setImageName = imageName;
					fade = false;
				} else {

					imageName = MainFrame.getInstance().getPiecesNames()
							.get(MainFrame.getInstance().map[x][y]);

					// Get image from the view
					selectImage = (BitmapDrawable) ((ImageView) v)
							.getBackground();

					setImageName = imageName;
					fade = true;
				}
			} else if (selectImage == null || imageName == null) {
				new AlertDialog.Builder(Board.this)
						.setTitle("Wrong Selection")
						.setMessage("Illegal Move")
						.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.cancel();
									}
								})

						.setIcon(android.R.drawable.ic_dialog_alert).show();
				return;
			}
		}

		Log.i("x", x + "");
		Log.i("Y", y + "");
		Log.i("ImageName", imageName);
		// Logic Implementation
		clickImage(x, y, setImageName);

		// This runs after clickImage because clickImage may repaint the whole board, which would
		// wipe a faded piece drawn earlier.
		replaceImage(v, imageName, fade);
	}

	/*
	 * Method, to update ui of the board
	 * 
	 * @param img:- Image to be set in the user interface
	 * 
	 * @param playerName:- Player name
	 * 
	 * @param imageName:- Name of the image
	 */
	public void updateUi(Bitmap img, String playerName, String imageName) {
		// Fills one side's panel after a move: a playerName containing Black or BLACK updates the
		// black side with player 1's last move, anything else updates white with player 0's. The
		// move text and piece name are also stored in GameEngine, which is where resumeGame reads
		// them back.
		if (playerName.contains("Black")
				|| playerName.contains("BLACK")) {
			blackPlayerName.setText(R.string.black);
			GameEngine.getInstance().setBlackMove(
					GameEngine.getInstance().getPlayerLastMove(1));
			blackMove.setText(GameEngine.getInstance().getPlayerLastMove(1));

			blackSelectedPiece.setImageBitmap(img);

			GameEngine.getInstance().setBlackPiece(imageName);
		} else {
			// An empty user name falls back to the white string resource, matching the label rule
			// in onCreate.
			if (Resources.USER_NAME.equals(""))
				whitePlayerName.setText(R.string.white);
			else
				whitePlayerName.setText(Resources.USER_NAME);
			whiteMove.setText(GameEngine.getInstance().getPlayerLastMove(0));
			GameEngine.getInstance().setWhiteMove(
					GameEngine.getInstance().getPlayerLastMove(0));

			whiteSelectedPiece.setImageBitmap(img);
			GameEngine.getInstance().setWhitePiece(imageName);
		}
	}

	/**
	 * Chooses between selecting and moving. With no selection, a selectable square becomes the
	 * selection. With a selection, another selectable square replaces it and any other square is
	 * offered to MainFrame.move; on success the board is repainted and selectImage is cleared.
	 */
	private void clickImage(int squareX, int squareY, String pieceName) {
		int clickIndex = Utility.getSquare(squareX, squareY);
		Log.d("click position", clickIndex + "");
		if (!graphicsEngine.isSelected()) {

			if (MainFrame.getInstance().canSelected(squareX, squareY)) {
				graphicsEngine.setSelectedIndex(squareX, squareY);
				Paint(false, null, null, null);
			}
		} else {
			if (MainFrame.getInstance().canSelected(squareX, squareY)) {
				graphicsEngine.setSelectedIndex(squareX, squareY);
				Paint(false, null, null, null);
			} else {
				boolean isMoved = MainFrame.getInstance().move(squareX,
						squareY);

				if (isMoved) {
					// moved is passed as hasMove and the field imageName, last written by
					// PaintPieces, as the player name; the bitmap is the background captured when
					// a square last set selectImage.
					Paint(moved, selectImage.getBitmap(), imageName, pieceName);
					selectImage = null;
				}
			}
		}

	}

	/*
	 * Method to draw the faded bitmap of the clicked piece on its square.
	 * Black pieces additionally get their name with "Faded" appended as tag.
	 * 
	 * @param view:- view of the clicked square
	 * 
	 * @param imageName:- Name of the bitmap i.e. is it black pawn or black knight
	 * 
	 * @param fade:- Whether the faded bitmap should be drawn
	 */
	public void replaceImage(View view, String imageName, boolean fade) {
		// Means something is clicked
		if (fade == true) {
			// Print dark black pawn
			if (imageName.equalsIgnoreCase("BlackPawn"))
			{
				// Names match ignoring case; a name that matches no piece, or fade being false,
				// leaves the square unchanged. The returned composite is not stored, so
				// toBeCircles keeps the unfaded picture until the next repaint.
				Bitmap darkBlackPawn = BitmapFactory.decodeResource(
						getResources(), R.drawable.pawn_b_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkBlackPawn), false);
				view.setTag(imageName + "Faded");
			}
			// Print dark black knight
			else if (imageName.equalsIgnoreCase("BlackKnight")) {
				Bitmap darkBlackKnight = BitmapFactory.decodeResource(
						getResources(), R.drawable.horse_b_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkBlackKnight), false);
				view.setTag(imageName + "Faded");
			} else if (imageName.equalsIgnoreCase("BlackRook")) {
				Bitmap darkBlackRook = BitmapFactory.decodeResource(
						getResources(), R.drawable.rock_b_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkBlackRook), false);
				view.setTag(imageName + "Faded");
			} else if (imageName.equalsIgnoreCase("BlackBishop")) {
				Bitmap darkBlackBishop = BitmapFactory.decodeResource(
						getResources(), R.drawable.bishop_b_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkBlackBishop), false);
				view.setTag(imageName + "Faded");
			} else if (imageName.equalsIgnoreCase("BlackKing")) {
				Bitmap darkBlackKing = BitmapFactory.decodeResource(
						getResources(), R.drawable.king_b_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkBlackKing), false);
				view.setTag(imageName + "Faded");
			} else if (imageName.equalsIgnoreCase("BlackQueen")) {
				Bitmap darkBlackQueen = BitmapFactory.decodeResource(
						getResources(), R.drawable.queen_b_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkBlackQueen), false);
				view.setTag(imageName + "Faded");
			}

			else if (imageName.equalsIgnoreCase("WhitePawn")) {
				// Print dark white pawn
				Bitmap darkWhitePawn = Resources.getWhitePawn(true);
				darkWhitePawn = BitmapFactory.decodeResource(getResources(),
						R.drawable.pawn_w_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkWhitePawn), false);
			} else if (imageName.equalsIgnoreCase("WhiteKing")) {
				// Print dark white king
				Bitmap darkWhiteKing = Resources.getWhiteKing(true);
				darkWhiteKing = BitmapFactory.decodeResource(getResources(),
						R.drawable.king_w_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkWhiteKing), false);
			} else if (imageName.equalsIgnoreCase("WhiteQueen")) {
				// Print dark white queen
				Bitmap darkWhiteQueen = Resources.getWhiteQueen(true);
				darkWhiteQueen = BitmapFactory.decodeResource(getResources(),
						R.drawable.queen_w_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkWhiteQueen), false);
			} else if (imageName.equalsIgnoreCase("WhiteBishop")) {
				// Print dark white bishop
				Bitmap darkWhiteBishop = Resources.getWhiteBishop(true);
				darkWhiteBishop = BitmapFactory.decodeResource(getResources(),
						R.drawable.bishop_w_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkWhiteBishop), false);
			} else if (imageName.equalsIgnoreCase("WhiteKnight")) {
				// Print dark white knight
				Bitmap darkWhiteKnight = Resources.getWhiteKnight(true);
				darkWhiteKnight = BitmapFactory.decodeResource(getResources(),
						R.drawable.horse_w_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkWhiteKnight), false);
			} else if (imageName.equalsIgnoreCase("WhiteRook")) {
				// Print dark white rook
				Bitmap darkWhiteRook = Resources.getWhiteRook(true);
				darkWhiteRook = BitmapFactory.decodeResource(getResources(),
						R.drawable.rock_w_50);
				createImageInImageCenter(view.getId(), new BitmapDrawable(
						getResources(), darkWhiteRook), false);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Unless the player has resigned, leaving asks whether to save. Both answers drop the
		// graphics engine singleton, finish the activity and delete stored data, and Yes then
		// saves. finish does not stop the rest of the listener, so the MainFrame calls after it
		// still run.
		if (!resignation) {
			new AlertDialog.Builder(this)
					.setTitle("Save Game")
					.setMessage("Do you want to save this game?")
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									GraphicsEngine.setInstance(null);
									Board.this.finish();
									MainFrame.getInstance().deleteData();
								}
							})
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									Board.this.runOnUiThread(new Runnable() {

										@Override
										public void run() {

											GraphicsEngine.setInstance(null);
											Board.this.finish();
											MainFrame.getInstance()
													.deleteData();
											MainFrame.getInstance().saveGame();

										}
									});

								}
							}).create().show();
		} else {
			// A resigned game already had its data deleted in the resign steps, so back only
			// closes the screen.
			Board.this.finish();
		}
	}

	public void displayAlert(String message) {
		// Shows message in a dialog titled Alert whose single button only dismisses it.
		new AlertDialog.Builder(this).setTitle("Alert").setMessage(message)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				}).create().show();
	}

	/**
	 * Disables views up to three levels below the board layout: its children, their children and
	 * those children's children. A view nested any deeper stays enabled.
	 */
	public void disableChessBoard() {
		for (int i = 0; i < chessBoard.getChildCount(); i++) {
			View child = chessBoard.getChildAt(i);
			if (child instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) child;
				for (int j = 0; j < group.getChildCount(); j++) {
					group.getChildAt(j).setEnabled(false);
					// A grandchild that is a group is disabled by the call above and then each of
					// its own children as well.
					if (group.getChildAt(j) instanceof ViewGroup) {
						ViewGroup innerGroup = (ViewGroup) group.getChildAt(j);

						for (int k = 0; k < innerGroup.getChildCount(); k++) {
							innerGroup.getChildAt(k).setEnabled(false);

						}
					} else {
						group.getChildAt(j).setEnabled(false);

					}
				}

			} else {
				child.setEnabled(false);
			}
		}
	}

	/* Methods to support Scaling image */

	/*
	 * Draws the centre image over a copy of the image view's background,
	 * sets the result on the image view and returns it.
	 * 
	 * @param imageViewId id of the image view whose background is used
	 * 
	 * @param centreImage an image drawn in the centre of the background
	 * 
	 * @param isCircle unused
	 */
	public Bitmap createImageInImageCenter(int imageViewId,
			BitmapDrawable centreImage, boolean isCircle) {
		// The square's background must be a BitmapDrawable or the cast throws. The centre image is
		// offset by half the size difference in each direction: a 60 by 60 piece on a 101 by 101
		// square goes at (20, 20), since integer division drops the half. A null bitmap in
		// centreImage leaves only the background.
		ImageView image = (ImageView) findViewById(imageViewId);

		Bitmap backgroundBitmap = ((BitmapDrawable) image.getBackground())
				.getBitmap();
		Bitmap bitmapToDrawInTheCenter = centreImage.getBitmap();

		Bitmap resultBitmap = Bitmap.createScaledBitmap(backgroundBitmap,
				backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
				false);

		// copy always yields a new mutable ARGB_8888 bitmap, which Canvas needs to draw into, and
		// keeps the view's background bitmap itself untouched.
		resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);

		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(backgroundBitmap, new Matrix(), null);

		if (bitmapToDrawInTheCenter != null) {

			canvas.drawBitmap(bitmapToDrawInTheCenter,
					(backgroundBitmap.getWidth() - bitmapToDrawInTheCenter
							.getWidth()) / 2,
					(backgroundBitmap.getHeight() - bitmapToDrawInTheCenter
							.getHeight()) / 2, new Paint());
		}

		// The composite becomes the view's image over its background and is also returned so
		// paintPiecesImp can keep it in toBeCircles.
		image.setImageBitmap(resultBitmap);
		return resultBitmap;
	}

	/*
	 * Sets a background image to image view provided in the parameter
	 * 
	 * @param imageViewId id of the image view
	 */
	public void clearCanvas(int imageViewId) {
		// Erases whatever piece or marker was drawn on a square by setting a fresh mutable copy of
		// its background as the image; the background must be a BitmapDrawable.
		ImageView image = (ImageView) findViewById(imageViewId);

		Bitmap backgroundBitmap = ((BitmapDrawable) image.getBackground())
				.getBitmap();
		Bitmap resultBitmap = Bitmap.createScaledBitmap(backgroundBitmap,
				backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
				false);

		resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);

		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(backgroundBitmap, new Matrix(), null);
		image.setImageBitmap(resultBitmap);
	}

	/**
	 * Centres the move marker on a square. With no composite it starts from the view's background;
	 * otherwise from a mutable copy of the composite, so the bitmap kept in toBeCircles is not
	 * drawn on. Offsets use the same half-difference rule as createImageInImageCenter.
	 */
	private Bitmap overlay(Bitmap resultBitmap, Bitmap move, int imageViewId) {
		Bitmap bmOverlay = null;
		if (resultBitmap == null) {
			ImageView image = (ImageView) findViewById(imageViewId);

			Bitmap backgroundBitmap = ((BitmapDrawable) image.getBackground())
					.getBitmap();
			bmOverlay = Bitmap.createScaledBitmap(backgroundBitmap,
					backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
					false);

			bmOverlay = bmOverlay.copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(backgroundBitmap, new Matrix(), null);
			canvas.drawBitmap(move,
					(backgroundBitmap.getWidth() - move.getWidth()) / 2,
					(backgroundBitmap.getHeight() - move.getHeight()) / 2,
					new Paint());
		} else {
			bmOverlay = Bitmap.createScaledBitmap(resultBitmap,
					resultBitmap.getWidth(), resultBitmap.getHeight(), false);

			bmOverlay = bmOverlay.copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(resultBitmap, new Matrix(), null);
			canvas.drawBitmap(move,
					(bmOverlay.getWidth() - move.getWidth()) / 2,
					(bmOverlay.getHeight() - move.getHeight()) / 2,
					new Paint());
		}
		return bmOverlay;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a non-null board status is written, under the SavedState key that onCreate reads
		// back; pauseStateArray is kept in step with it.
		if (GameEngine.getInstance().getCurrentBoardStatus() != null) {
			pauseStateArray = GameEngine.getInstance()
					.getCurrentBoardStatus();
			outState.putStringArrayList("SavedState", pauseStateArray);
			Log.d(TAG, "board state saved");
		}

	}

	// Actionbar
	private boolean showActionBar;

	/**
	 * On devices with both a hardware menu key and an action bar, that key toggles the bar and
	 * flips showActionBar to match; the event is still passed on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// if you press menu key
		if ((keyCode == KeyEvent.KEYCODE_MENU) && actionBarSupported()
				&& ViewConfiguration.get(this).hasPermanentMenuKey()) {
			Log.d(TAG, "MENU pressed");
			if (showActionBar)
				bar.hide();
			else
				bar.show();
			showActionBar = !showActionBar;
		}
		return super.onKeyDown(keyCode, event);
	}

}
