/*
 * Plays a find-the-odd-cell game one level at a time, rebuilding the whole activity for each new
 * level. onCreate reads time and error limits from MainMenu.difficulty and fills the static level
 * and vision tables once. It then builds a square grid of same-colored buttons in which one target
 * cell gets the level's alpha. Tapping the target advances the static level and calls recreate();
 * tapping any other cell counts an error. A single static CountDownTimer follows the lifecycle,
 * and a timeout, the error limit or clearing the last level calls endGame, which shows the result
 * dialog.
 */
package moc.frenk.baal.analyse_ton_eye;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import mehdi.sakout.fancybuttons.FancyButton;

public class GameField extends AppCompatActivity {
    /**
     * Seconds for a newly built timer. It is set from the difficulty in onCreate and overwritten
     * with the remaining seconds each time pauseTimer stops a running timer.
     */
    private int timeLimit;
    private int maxErrors;
    /**
     * Static caches shared by every instance. loadMedia and applyFont create each one only while
     * it is null, so they survive the recreate() between levels.
     */
    private static Vibrator vibrator;
    private static Typeface typeface;
    private static boolean levelsInitialized;
    private static MediaPlayer clickSound;
    private static MediaPlayer wrongSound;
    /**
     * Keyed by level index 0 to 59. initLevels fills both maps once, and showGameOver looks up the
     * vision for the level that was reached.
     */
    private static final Map<Integer, GameLevel> levels = new HashMap<Integer, GameLevel>();
    private static final Map<Integer, AnimalVision> visions = new HashMap<Integer, AnimalVision>();
    /**
     * Static, so it outlives a recreated activity. Null means no timer is running, and resumeTimer
     * relies on that to decide whether to build a new one.
     */
    private static CountDownTimer countDownTimer;
    /**
     * Set by endGame and never cleared on this instance, so pauseTimer and resumeTimer leave the
     * timer alone after the game ends.
     */
    private boolean gameOver;
    /**
     * The current level index, which also serves as the score. It is static so it survives
     * recreate(), and it is reset to 0 when the game-over dialog is closed.
     */
    protected static int level = 0;
    private FirebaseAnalytics analytics;

    private float dpToPx(float dp) {
        Resources r = getResources();
        return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics() );
    }

    private void styleCell(View cell) {
        // The cast only works once the cell has been added to a TableRow, which is why buildBoard
        // calls styleCell after row.addView.
        TableRow.LayoutParams params = (TableRow.LayoutParams)
                cell.getLayoutParams();
        // 3 dp converted to pixels and rounded; for example, at a density of 2.0 this gives 6 px
        // on every side.
        int margin = Math.round( dpToPx( 3.0f ) );
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = margin;
        params.weight = 1.0F;
        params.height = TableRow.LayoutParams.MATCH_PARENT;
    }

    private void stretchRow(TableRow row) {
        TableLayout.LayoutParams params = (TableLayout.LayoutParams)
                row.getLayoutParams();
        // Equal row weights inside the vertical TableLayout let the rows share the board's height.
        params.weight = 1.0F;
    }

    private void applyFont(String filename){
        // The typeface is loaded only on the first call and reused afterwards, even if a later
        // call passes a different filename.
        if (typeface == null) {
            typeface = Typeface.createFromAsset( getAssets(), "fonts/" + filename );
        }
        List<TextView> viewList = new ArrayList<TextView>();
        viewList.add((TextView) findViewById(R.id.time_txt));
        viewList.add((TextView) findViewById(R.id.time));
        viewList.add((TextView) findViewById(R.id.errors_txt));
        viewList.add((TextView) findViewById(R.id.errors));
        viewList.add((TextView) findViewById(R.id.scores_txt));
        viewList.add((TextView) findViewById(R.id.scores));

        for(TextView view: viewList){
            view.setTypeface(typeface);
        }

    }

    private void logEvent(String key, String value, String eventName){
        Bundle bundle = new Bundle();
        bundle.putString( key, value );
        analytics.logEvent( eventName, bundle );
    }

    private void buildBoard(GameLevel level, int color) {

        int rowCount = level.getRowCount();
        int columnCount = level.getColumnCount();

        TableLayout board = (TableLayout) findViewById( R.id.game_field );

        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            TableRow row = createRow();
            // The row is added before stretchRow so it already carries TableLayout.LayoutParams
            // for the cast there.
            board.addView( row );
            stretchRow( row );

            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                View cell = createCell( color );
                row.addView( cell );
                styleCell( cell );
            }
        }

        highlightTarget(level, color);

    }

    /**
     * Builds a timer for interval seconds that ticks once per second but does not start it;
     * callers must call start() on countDownTimer, as resumeTimer does.
     */
    private void startTimer(int interval) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        final TextView timeField = (TextView) findViewById( R.id.time );

        countDownTimer = new CountDownTimer( interval * 1000, 1000 ) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The time turns red at 5 s or less and is not set back here. Division truncates,
                // so 4999 ms shows as 4.
                if (millisUntilFinished <= 5000) {
                    timeField.setTextColor( Color.RED);
                }
                timeField.setText( String.valueOf( millisUntilFinished / 1000 ) );
            }

            @Override
            public void onFinish() {
                timeField.setText( String.valueOf( 0 ) );
                endGame();
            }

        };

    }

    /**
     * The target keeps the base RGB but takes the level's alpha; an alpha close to 255 leaves it
     * nearly identical to the fully opaque cells around it.
     */
    private void highlightTarget(GameLevel level, int color) {
        //Pick one random cell to highlight
        int cell = new Random().nextInt( level.getColumnCount() );
        int row = new Random().nextInt( level.getRowCount() );
        // Color complication algorithm
        int red = Color.red( color );
        int green = Color.green( color );
        int blue = Color.blue( color );
        int targetColor = Color.argb( level.getAlpha(), red, green, blue );
        TableLayout board = (TableLayout) findViewById( R.id.game_field );
        TableRow targetRow = (TableRow) board.getChildAt( cell );
        Button target = (Button) targetRow.getChildAt( row );
        target.setBackgroundColor( targetColor );
        // Replaces the wrong-tap listener that createCell set on this cell. On the last level
        // (levels.size() - 1, which is 59) it ends the game. Otherwise it stops the timer,
        // increments level and calls recreate(), and the new instance rebuilds the board.
        target.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                if (GameField.level == levels.size() -1) {
                    endGame();
                }
                else {
                    countDownTimer.cancel();
                    GameField.level++;
                    recreate();
                }
            }
        });
    }

    private View createCell(int color) {

        Button cell = new Button( this );
        cell.setBackgroundColor( color );
        // Every cell starts as a wrong answer until highlightTarget overrides the listener on one
        // of them.
        cell.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWrongTap();
            }
        } );

        return cell;

    }

    private void loadMedia() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService( Context.VIBRATOR_SERVICE );
        }

        if (clickSound == null) {
            clickSound = MediaPlayer.create( this, R.raw.game_field_click );
        }

        if (wrongSound == null) {
            wrongSound = MediaPlayer.create( this, R.raw.button_sound_wrong );
        }

    }

    private int randomColor() {

        // Each channel is drawn independently, and Color.rgb makes the base color fully opaque.
        return Color.rgb( new Random().nextInt( 255 ), new Random().nextInt( 255 ), new Random().nextInt( 255 ) );

    }

    /**
     * Builds 60 levels in bands, each band sharing a grid size, a last constructor argument and an
     * animal. i is declared outside the loops so each band starts where the previous one stopped.
     * Band sizes run 4, 4, 4, 6, 7, 7, 7, 11 and 10: indices 0 to 3 are 2x2 with 218 and "bat",
     * and 50 to 59 are 9x9 with 254 and "mega brain".
     */
    private void initLevels() {

        if (!levelsInitialized) {

            int i;

            for (i = 0; i < 4; i++) {
                levels.put( i, new GameLevel( 2, 2, i, 218 ) );
                visions.put( i, new AnimalVision( "bat", R.drawable.bat, R.string.vision_bat) );
            }
            for (; i < 8; i++) {
                levels.put( i, new GameLevel( 3, 3, i, 222 ) );
                visions.put( i, new AnimalVision( "mole", R.drawable.mole, R.string.vision_mole) );
            }
            for (; i < 12; i++) {
                levels.put( i, new GameLevel( 4, 4, i, 226 ) );
                visions.put( i, new AnimalVision( "dog", R.drawable.dog, R.string.vision_dog) );
            }
            for (; i < 18; i++) {
                levels.put( i, new GameLevel( 5, 5, i, 230 ) );
                visions.put( i, new AnimalVision( "cat", R.drawable.cat, R.string.vision_cat) );
            }
            for (; i < 25; i++) {
                levels.put( i, new GameLevel( 6, 6, i, 234 ) );
                visions.put( i, new AnimalVision( "tiger", R.drawable.tiger, R.string.vision_tiger) );
            }
            for (; i < 32; i++) {
                levels.put( i, new GameLevel( 6, 6, i, 240 ) );
                visions.put( i, new AnimalVision( "owl", R.drawable.owl, R.string.vision_owl) );
            }
            for (; i < 39; i++) {
                levels.put( i, new GameLevel( 7, 7, i, 245 ) );
                visions.put( i, new AnimalVision( "hawk", R.drawable.hawk, R.string.vision_hawk) );
            }
            for (; i < 50; i++) {
                levels.put( i, new GameLevel( 8, 8, i, 252 ) );
                visions.put( i, new AnimalVision( "robot", R.drawable.robot, R.string.vision_robot) );
            }
            for (; i < 60; i++) {
                levels.put( i, new GameLevel( 9, 9, i, 254 ) );
                visions.put( i, new AnimalVision( "mega brain", R.drawable.mega_brain, R.string.vision_mega_brain) );
            }

            levelsInitialized = true;

        }

    }

    /**
     * Fills the result dialog from visions.get(level), appending the vision name to the text
     * already in the layout. level still holds the reached level here because it is reset only
     * when the dialog is closed.
     */
    private void showGameOver() {

        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        final View dialogView = getLayoutInflater().inflate( R.layout.scores_layout, null );
        builder.setView( dialogView );
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Sail-Regular.otf" );


        TextView visionAnimal = (TextView) dialogView.findViewById( R.id.game_over_vision_animal_text );
        TextView visionText = (TextView) dialogView.findViewById( R.id.game_over_vision_text );

        ImageView animalImage = (ImageView) dialogView.findViewById( R.id.game_over_vision_animal );

        visionAnimal.setTypeface( tf );
        visionText.setTypeface( tf );

        AnimalVision vision = visions.get( level );
        visionText.setText( visionText.getText() + " " + vision.getName() );
        visionAnimal.setText( vision.getDescriptionResId() );
        animalImage.setImageResource( vision.getImageResId() );

        final AlertDialog dialog = builder.create();
        FancyButton okButton = (FancyButton) dialogView.findViewById( R.id.game_over_dialog_ok_btn );

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainMenu.ratingDialog.show();
                // The level is reset before finish(), so the next game starts again from the 2x2
                // band.
                level = 0;
                clickSound.start();
                dialog.dismiss();
                GameField.this.finish();
            }
        });

        FancyButton shareButton = (FancyButton) dialogView.findViewById( R.id.game_over_share_btn );

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareScore();
            }
        });

        okButton.setCustomTextFont( "Action_Man_Bold.ttf" );
        shareButton.setCustomTextFont( "Action_Man_Bold.ttf" );

        // Returning true consumes every key event, so default Back handling never cancels the
        // dialog; Back instead runs the same reset and finish as the OK button.
        dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                MainMenu.ratingDialog.show();
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    level = 0;
                    clickSound.start();
                    dialog.dismiss();
                    GameField.this.finish();
                }
                return true;
            }
        } );


        showInterstitial();

        //Shows the AlertDialog
        dialog.show();

    }

    private void showInterstitial(){
        // The ad is shown only if MainMenu's interstitial has already loaded; otherwise nothing is
        // shown and no event is logged.
        if (MainMenu.interstitialAd.isLoaded() ) {
            logEvent( "ACTION", "show_interstellar", FirebaseAnalytics.Event.PRESENT_OFFER );
            MainMenu.interstitialAd.show();
        }
    }

    private void endGame() {

        logEvent( "GAME_OVER", String.valueOf( level ), FirebaseAnalytics.Event.CAMPAIGN_DETAILS );
        // gameOver is set before the timer is cancelled and nulled, so the pause and resume calls
        // triggered by the dialog and finish() leave the timer alone.
        gameOver = true;
        countDownTimer.cancel();
        countDownTimer = null;
        showGameOver();

    }

    private void updateScores() {

        TextView scores = (TextView) findViewById( R.id.scores );
        TextView errors = (TextView) findViewById( R.id.errors );
        TextView time = (TextView) findViewById( R.id.time );

        // The score shown is the level index, so a player on the first level sees 0.
        scores.setText( String.valueOf( level ) );
        errors.setText( String.valueOf( MainMenu.errorCounter ) );
        time.setText( String.valueOf( timeLimit ) );

    }

    private void applyDefaultFont(){
        applyFont( "Chunkfive.otf" );
    }

    private TableRow createRow() {

        TableRow row = new TableRow( this );
        row.setGravity( Gravity.CENTER );
        return row;

    }

    private void onWrongTap() {
        // The check runs before the increment. With maxErrors 3, the first two wrong taps raise
        // errorCounter to 1 and 2, and the third ends the game without being counted. The counter
        // lives in MainMenu and is not reset here, so errors carry across levels.
        if (MainMenu.errorCounter >= maxErrors - 1) {   /* Game over */
            endGame();
        } else {
            MainMenu.errorCounter++;
            TextView errors = (TextView) findViewById( R.id.errors );
            if (vibrator.hasVibrator()) {
                vibrator.vibrate( 100 );
            }
            wrongSound.start();
            errors.setText( String.valueOf( MainMenu.errorCounter ) );

        }
    }

    private void pauseTimer() {

        if (countDownTimer != null && !gameOver) {

            countDownTimer.cancel();
            countDownTimer = null;

            // The remaining time is parsed back from the on-screen text, so a resumed timer
            // restarts from the whole second shown. For example, if "7" is showing with 7.4 s
            // left, the new timer runs for 7 s.
            timeLimit = Integer.valueOf(
                    String.valueOf(
                            ((TextView) findViewById( R.id.time )).getText()
                    )
            );

        }

    }

    private void resumeTimer(){

        // onStart and onResume both call this. The first call builds and starts the timer; the
        // second finds it non-null and does nothing.
        if (countDownTimer == null && !gameOver) {
            startTimer(timeLimit);
            countDownTimer.start();
        }

    }



    private void shareScore(){
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain"); // Plain text
        intent.putExtra(Intent.EXTRA_TEXT, "https://app.example/share" + " \n\nTry \u0421heck Your Eyes game!\n I've scored " + level + " scores!" );
        startActivity(Intent.createChooser(intent, "Share with"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("moc.frenk.baal.analyse_ton_eye.GameField");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        AdView adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        analytics = FirebaseAnalytics.getInstance(this);

        loadMedia();
        // The limits are read on every creation, including the recreate() between levels, so each
        // level starts with the full time limit.
        timeLimit = MainMenu.difficulty.getTimeLimit();
        maxErrors = MainMenu.difficulty.getMaxErrors();
        initLevels();
        updateScores();
        applyDefaultFont();
        // This runs after initLevels so levels.get(level) is filled; each level gets a new random
        // base color.
        buildBoard( levels.get( level ), randomColor() );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("moc.frenk.baal.analyse_ton_eye.GameField");
        super.onResume();
        resumeTimer();
        // The shared music restarts here and in onStart; onPause and onStop both pause it, and the
        // second pauseTimer call finds no timer and does nothing.
        if (!MainMenu.musicPlayer.isPlaying()) {
            MainMenu.musicPlayer.start();
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("moc.frenk.baal.analyse_ton_eye.GameField");
        super.onStart();
        resumeTimer();
        if (!MainMenu.musicPlayer.isPlaying()) {
            MainMenu.musicPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTimer();
        MainMenu.musicPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pauseTimer();
        MainMenu.musicPlayer.pause();
    }
}
