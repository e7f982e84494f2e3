/*
 * Runs a piece-recognition quiz in which each round picks a random question number from 0 to 11.
 * Numbers 0–5 show a piece image with a radio group of piece names; 6–11 show a true/false
 * statement with a second radio group. onCheckedChanged compares the checked answer with the
 * question number: a match plays the clap sound and anything else plays the error sound. Only the
 * clap player reports completion, and that callback spins the layout and loads the next round, so
 * a wrong answer leaves the same question up. Both sound players are released on back or on
 * destroy.
 */
package pk.com.zalvonix.chess.practice;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import pk.com.zalvonix.chess.players.R;

public class Quiz extends Activity implements RadioGroup.OnCheckedChangeListener, MediaPlayer.OnCompletionListener {

    /**
     * Piece constants serve three roles at once: quiz numbers 0–5, ids of the piece radio buttons,
     * and indexes into images. loadImages must therefore add the bitmaps in this same order.
     */
    public static final int ROOK = 0;
    public static final int BISHOP = 1;
    public static final int PAWN = 2;
    public static final int KNIGHT = 3;
    public static final int KING = 4;
    public static final int QUEEN = 5;
    /**
     * Ids of the True and False buttons. Their values overlap quiz numbers 6 and 7, but they are
     * only compared as checked ids, never against quizNo directly.
     */
    public static final int CORRECT = 6;
    public static final int WRONG = 7;
    private Random rand = null;
    private ArrayList<Bitmap> images;
    private ImageView piece;
    private TextView quiz;
    private RadioGroup pieceGroup;
    private RadioGroup booleanGroup;
    private LinearLayout layout;
    private LinearLayout.LayoutParams p;
    private MediaPlayer clapPlayer;
    private MediaPlayer errorPlayer;
    /**
     * Current question, 0–11, set only by generateNextQuiz and read both to draw the screen and to
     * judge the answer.
     */
    private int quizNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);
        rand = new Random();

        piece = (ImageView) findViewById(R.id.piece);
        quiz = (TextView) findViewById(R.id.quizText);
        layout = (LinearLayout) findViewById(R.id.quizlayout);

        p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Order matters: images and both groups must exist before updateScreen, which indexes
        // images and reads the groups' parents.
        loadImages();
        initializePieceGroup(p);
        initializeBooleanGroup(p);
        initializePlayers();

        updateScreen();
    }

    private void loadImages(){
        Bitmap rook = BitmapFactory.decodeResource(getResources(), R.drawable.rock_b);
        Bitmap bishop = BitmapFactory.decodeResource(getResources(), R.drawable.bishop_w);
        Bitmap pawn = BitmapFactory.decodeResource(getResources(), R.drawable.pawn_b);
        Bitmap knight = BitmapFactory.decodeResource(getResources(), R.drawable.horse_w);
        Bitmap king = BitmapFactory.decodeResource(getResources(), R.drawable.king_b);
        Bitmap queen = BitmapFactory.decodeResource(getResources(), R.drawable.queen_w);

        // List index equals the piece constant; for example, index 3 is the knight bitmap shown
        // when quizNo is 3.
        images = new ArrayList<Bitmap>(){{
            add(rook);
            add(bishop);
            add(pawn);
            add(knight);
            add(king);
            add(queen);
        }};
    }

    private void initializePieceGroup(LinearLayout.LayoutParams p) {
        pieceGroup = new RadioGroup(this);
        pieceGroup.setOrientation(LinearLayout.VERTICAL);
        RadioButton but = new RadioButton(this);

        but.setText(R.string.rook);
        // Each button's id is its piece constant, so onCheckedChanged can compare the checked id
        // with quizNo without any lookup.
        but.setId(ROOK);
        pieceGroup.addView(but);

        but = new RadioButton(this);
        but.setText(R.string.bishop);
        but.setId(BISHOP);
        pieceGroup.addView(but);

        but = new RadioButton(this);
        but.setText(R.string.pawn);
        but.setId(PAWN);
        pieceGroup.addView(but);

        but = new RadioButton(this);
        but.setText(R.string.knight);
        but.setId(KNIGHT);
        pieceGroup.addView(but);

        but = new RadioButton(this);
        but.setText(R.string.king);
        but.setId(KING);
        pieceGroup.addView(but);

        but = new RadioButton(this);
        but.setText(R.string.queen);
        but.setId(QUEEN);
        pieceGroup.addView(but);

        // The activity listens to both groups; the id ranges 0–5 and 6–7 keep their answers apart
        // within one switch.
        pieceGroup.setOnCheckedChangeListener(this);
    }

    private void initializeBooleanGroup(LinearLayout.LayoutParams p) {
        booleanGroup = new RadioGroup(this);
        booleanGroup.setOrientation(LinearLayout.VERTICAL);

        RadioButton but = new RadioButton(this);
        but.setText("True");
        but.setId(CORRECT);
        booleanGroup.addView(but);

        but = new RadioButton(this);
        but.setText("False");
        but.setId(WRONG);
        booleanGroup.addView(but);
        booleanGroup.setOnCheckedChangeListener(this);
    }

    private void initializePlayers(){
        clapPlayer = MediaPlayer.create(this,R.raw.clap);
        // Only a correct answer advances: completion of the clap sound calls onCompletion, while
        // the error player has no listener.
        clapPlayer.setOnCompletionListener(this);
        errorPlayer = MediaPlayer.create(this, R.raw.error);
    }
    private void updateScreen(){

        // The previous round's group is detached first, since a view that still has a parent
        // cannot be added again.
        removeGroupViews();
        generateNextQuiz();
        // Example: quizNo 2 shows images.get(2), the pawn bitmap, with the piece list; quizNo 9
        // shows the fourth statement with True/False.
        if (quizNo < 6) {
            //Show piece and its Quiz
            piece.setImageBitmap(images.get(quizNo));
            quiz.setText("Identify the piece");
            layout.addView(pieceGroup);
        } else {
            //Show boolean quiz
            showTrueFalseQuiz(quizNo);
            piece.setImageBitmap(null);
            layout.addView(booleanGroup);
        }
    }

    private void removeGroupViews(){
        if (pieceGroup.getParent() != null) {
            // Clearing the check before removal makes the group start blank next time. The
            // resulting callback carries id -1, which passes isChecked but matches no case.
            pieceGroup.clearCheck();
            layout.removeView(pieceGroup);
        }
        if (booleanGroup.getParent() != null ){
            booleanGroup.clearCheck();
            layout.removeView(booleanGroup);
        }


    }

    /**
     * Plays the rotate animation twice (one repeat) and swaps in the next question at once, so the
     * new round appears while the layout spins.
     */
    private void encircle(){
        // Loads the animation from the xml folder
        Animation rotateAnimation =
                AnimationUtils.loadAnimation(this, R.anim.rotate);

        // Define the number of times you want to repeat the animation
        rotateAnimation.setRepeatCount(1);

        // Starts the animation
        layout.startAnimation(rotateAnimation);
        updateScreen();

    }

    /**
     * Returns false only when the id names a radio button in the group that is not checked. Both
     * -1 and the id of a checked button return true, so a real selection is acted on and -1 falls
     * through the switch.
     */
    private boolean isChecked(RadioGroup group , int checkedId){
        if (checkedId != -1 &&
                group.findViewById(checkedId) instanceof RadioButton &&
                (!((RadioButton)group.findViewById(checkedId)).isChecked())) {
            return false;
        }
        else
            return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!isChecked(group,checkedId))
            return;

        // Picture answers are right when the button id equals quizNo. For example, checking Knight
        // (3) while quizNo is 3 claps, and checking it while quizNo is 5 plays the error sound.
        switch(checkedId){
            case ROOK:
                if (quizNo == ROOK){
                    //correct inform user
                    clap();



                }
                else {
                    //inform user that its wrong answer
                    error();
                }

                break;
            case BISHOP:
                if (quizNo == BISHOP){
                    //correct inform user

                    clap();

                }
                else {
                    //inform user that its wrong answer
                    error();
                }
                break;
            case PAWN:
                if (quizNo == PAWN){
                    //correct inform user
                    clap();



                }
                else {
                    //inform user that its wrong answer
                    error();
                }
                break;
            case KNIGHT:
                if (quizNo == KNIGHT){


                    //correct inform user
                    clap();


                }
                else {
                    //inform user that its wrong answer
                    error();
                }
                break;
            case KING:
                if (quizNo == KING){


                    //correct inform user
                    clap();


                }
                else {
                    //inform user that its wrong answer
                    error();
                }
                break;
            case QUEEN:
                if (quizNo == QUEEN){
                    clap();


                }
                else {
                    //inform user that its wrong answer
                    error();
                }
                break;
            case CORRECT:
                // Answer key for the statements: True is right for 6, 7, 10 and 11, and False (the
                // WRONG case below) for 8 and 9.
                if (quizNo == 6 || quizNo == 7 || quizNo == 10 ||  quizNo == 11){
                    //correct inform user
                    clap();


                }
                else {
                    //inform user that its wrong answer
                    error();
                }
                break;
            case WRONG:
                if (quizNo == 8 || quizNo == 9){
                    //correct inform user
                    clap();


                }
                else {
                    //inform user that its wrong answer
                    error();
                }

                break;
        }
    }
    private void clap(){

        clapPlayer.start();

    }

    private void error(){

        errorPlayer.start();

    }
    /**
     * Nulls both fields after releasing them, so onDestroy can tell through clapPlayer that
     * release already ran and does not release twice.
     */
    protected void release() {
        clapPlayer.release();
        clapPlayer = null;
        errorPlayer.release();
        errorPlayer = null;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        release();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Back has released the players already; any other close releases them here.
        if (clapPlayer != null)
            release();
        super.onDestroy();
    }

    private void showTrueFalseQuiz(int no){
        // Clears the picture so no piece image stays beside a statement; numbers outside 6–11
        // leave the text unchanged.
        piece.setImageBitmap(null);
        switch(no){
            case 6:
                quiz.setText(R.string.quiz1);
                break;
            case 7:
                quiz.setText(R.string.quiz2);
                break;
            case 8:
                quiz.setText(R.string.quiz3);
                break;
            case 9:
                quiz.setText(R.string.quiz4);
                break;
            case 10:
                quiz.setText(R.string.quiz5);
                break;
            case 11:
                quiz.setText(R.string.quiz6);
                break;

        }

    }

    private int generateNextQuiz(){
        // nextInt(12) yields 0–11 with equal chance, half picture and half statement questions;
        // the same question can come up twice in a row.
        quizNo = rand.nextInt(12);
        return quizNo;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Reached only from clapPlayer, so each completed clap advances exactly one round.
        encircle();
    }
}
