/*
 * Sets up the launcher screen and its shared state. onCreate prepares the interstitial and banner
 * ads, analytics, the rating dialog, button fonts and handlers, and the click and looping music
 * players. The start button resets errorCounter and GameField.level and opens GameField. The
 * difficulty button opens DifficultyActivity, and exit shows a loaded interstitial before
 * finishing. The lifecycle methods start the music and pause it on leaving, unless inGameField was
 * set just before the game opened.
 */
package moc.frenk.baal.analyse_ton_eye;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.rating.dialog.RatingDialog;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Launcher menu. The static fields are read by other screens, so a game started from here sees a
 * fresh errorCounter, level 0 and the chosen difficulty.
 */
public class MainMenu extends AppCompatActivity {

    /**
     * Private but static, so a new onCreate overwrites it. onDestroy releases whichever player was
     * created last.
     */
    private static MediaPlayer clickPlayer;
    public static MediaPlayer musicPlayer;
    // Keeps the menu music playing while the game screen is being opened.
    private boolean inGameField;
    public static int errorCounter = 0;
    /**
     * Public static, so other classes can reach the one ad created in onCreate. Its listeners load
     * a new ad after each close, so another is ready for the next show.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Stays MEDIUM (5 wrong taps, 10 seconds) until some other code assigns it. Being static, it
     * outlives this activity.
     */
    public static Difficulty difficulty = Difficulty.MEDIUM;
    private FirebaseAnalytics analytics;

    /**
     * Builds the rating dialog with the app colours and icon, passing threshold 3.0 and session 9
     * to the library. If the user submits feedback, a mail chooser opens from the given activity
     * with the text as the body and a fixed recipient and subject.
     */
    public static RatingDialog buildRatingDialog(final AppCompatActivity activity){
        return new RatingDialog.Builder(activity)
                .threshold(3.0F)
                .session(9)
                .textColor(R.color.colorBlack)
                .accentColor(R.color.colorBlue)
                .icon(ContextCompat.getDrawable(activity, R.mipmap.rate_icon))
                .feedbackListener(new RatingDialog.Builder.FeedbackListener() {
                    @Override
                    public void onFeedbackSubmitted(String feedback) {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("plain/text");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Check your eyes app user feedback");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, feedback);
                        activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    }
                })
                .build();
    }

    /**
     * Rebuilt in every onCreate, so it is bound to the newest menu instance.
     */
    public static RatingDialog ratingDialog;

    /**
     * Must run after setContentView, because findViewById only finds the three buttons once the
     * layout is inflated.
     */
    private void setButtonsFont(String fontFileName) {
        List<FancyButton> buttonList = new ArrayList<>();
        buttonList.add((FancyButton) findViewById(R.id.start_game_btn));
        buttonList.add((FancyButton) findViewById(R.id.btn_diff_lvls));
        buttonList.add((FancyButton) findViewById(R.id.exit_btn));
        for (FancyButton button : buttonList) {
            button.setCustomTextFont(fontFileName);
        }
    }

    private void setupButtons() {
        // Loaded once and reused by every click on the start button.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
        FancyButton startGameBtn = ((FancyButton) findViewById(R.id.start_game_btn));
        startGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting from the menu always begins a new run with errorCounter and
                // GameField.level at zero.
                errorCounter = 0;
                Bundle bundle = new Bundle();
                bundle.putString("ACTION", "onGameStart");
                // Logs one SIGN_UP event, with an ACTION extra, for each game start.
                analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
                Intent intent = new Intent(MainMenu.this, GameField.class);
                view.startAnimation(anim);
                clickPlayer.start();
                GameField.level = 0;
                // Set before startActivity, because the onPause and onStop that follow check this
                // flag and would otherwise stop the music.
                inGameField = true;
                MainMenu.this.startActivity(intent);
            }
        });

        ((FancyButton) findViewById(R.id.btn_diff_lvls)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainMenu.this, DifficultyActivity.class);
                MainMenu.this.startActivity(intent);
            }
        });

        ((FancyButton) findViewById(R.id.exit_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an ad is ready, this replaces the listener from onCreate with one that
                // reloads and then finishes, so the menu closes only after the ad is dismissed.
                // With no loaded ad, the menu closes at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            MainMenu.this.finish();
                        }
                    });
                    interstitialAd.show();
                } else {
                    MainMenu.this.finish();
                }
            }
        });
    }

    private void loadAdView() {
        AdView adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("moc.frenk.baal.analyse_ton_eye.MainMenu");
        super.onCreate(savedInstanceState);

        // Initializes the ads library before the interstitial is created and its first load is
        // requested.
        MobileAds.initialize(this, "");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());

        analytics = FirebaseAnalytics.getInstance(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Inflates the layout first, because loadAdView, setButtonsFont and setupButtons all look
        // up views in it.
        setContentView(R.layout.activity_main_menu);
        ratingDialog = buildRatingDialog(this);
        loadAdView();

        String fontFileName = "Action_Man_Bold.ttf";

        setButtonsFont(fontFileName);

        setupButtons();

        clickPlayer = MediaPlayer.create(getBaseContext(), R.raw.game_field_click);

        // Must exist before onStart and onResume call start on it. Looping keeps the menu music
        // going for as long as it is not paused.
        musicPlayer = MediaPlayer.create(getBaseContext(), R.raw.main_menu_music);
        musicPlayer.setLooping(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action. Every other item goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!inGameField)
            musicPlayer.pause();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("moc.frenk.baal.analyse_ton_eye.MainMenu");
        super.onResume();
        // Cleared on returning, so later leaving the menu for any other screen pauses the music
        // again.
        inGameField = false;
        musicPlayer.start();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("moc.frenk.baal.analyse_ton_eye.MainMenu");
        super.onStart();
        // Requests a new banner each time the menu becomes visible. On first launch this is a
        // second request after the one in onCreate.
        loadAdView();
        inGameField = false;
        musicPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!inGameField)
            musicPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated menu makes its own players in onCreate.
        clickPlayer.release();
        musicPlayer.release();
    }
}
