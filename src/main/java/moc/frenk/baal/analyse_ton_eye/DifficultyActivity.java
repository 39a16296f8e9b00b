/*
 * Lets the player pick one of four difficulties while showing a banner ad and recording app-start
 * trace marks. Each button logs a SELECT_CONTENT analytics event carrying its difficulty name and
 * writes the matching Difficulty into the static MainMenu.difficulty. It then finishes the
 * activity, and GameField reads that field when it is next created. onCreate must call
 * setContentView before any findViewById, and analytics must be assigned before a click can reach
 * logEvent.
 */
package moc.frenk.baal.analyse_ton_eye;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class DifficultyActivity extends AppCompatActivity {

    private FirebaseAnalytics analytics;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // The mark is taken before super.onCreate runs; onStart and onResume record theirs with
        // the same class-name string.
        AppStartTrace.setLauncherActivityOnCreateTime("moc.frenk.baal.analyse_ton_eye.DifficultyActivity");
        super.onCreate(savedInstanceState);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_difficulty);

        // The view exists only after setContentView, so the ad is requested right after inflation.
        AdView adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        final FancyButton dfcltEasyBtn = (FancyButton) findViewById(R.id.easy_dfclt_btn);
        final FancyButton dfcltMediumBtn = (FancyButton) findViewById(R.id.medium_dfclt_btn);
        final FancyButton dfcltHardBtn = (FancyButton) findViewById(R.id.hard_dfclt_btn);
        final FancyButton dfcltUltraBtn = (FancyButton) findViewById(R.id.ultra_dfclt_btn);

        dfcltEasyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logEvent( "SELECT_DIFFICULTY", "easy", FirebaseAnalytics.Event.SELECT_CONTENT );
                // The static field is written before finish(), so it already holds the choice when
                // this screen closes.
                MainMenu.difficulty = Difficulty.EASY;
                DifficultyActivity.this.finish();

            }
        });

        dfcltMediumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logEvent( "SELECT_DIFFICULTY", "medium", FirebaseAnalytics.Event.SELECT_CONTENT );
                MainMenu.difficulty = Difficulty.MEDIUM;
                DifficultyActivity.this.finish();
            }
        });

        dfcltHardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logEvent( "SELECT_DIFFICULTY", "hard", FirebaseAnalytics.Event.SELECT_CONTENT );
                MainMenu.difficulty = Difficulty.HARD;
                DifficultyActivity.this.finish();
            }
        });

        dfcltUltraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logEvent( "SELECT_DIFFICULTY", "ultra", FirebaseAnalytics.Event.SELECT_CONTENT );
                // This button stores ULTRA_HARD, while the value it logs is "ultra".
                MainMenu.difficulty = Difficulty.ULTRA_HARD;
                DifficultyActivity.this.finish();
            }
        });

        // The buttons are looked up by id again inside applyFont rather than reusing the local
        // references above.
        applyFont( "Action_Man_Bold.ttf" );
    }

    /**
     * Gives all four difficulty buttons the same font; setCustomTextFont receives only the file
     * name, not a path.
     */
    private void applyFont(String filename){
        List<FancyButton> btnList = new ArrayList<FancyButton>();
        btnList.add((FancyButton) findViewById(R.id.easy_dfclt_btn));
        btnList.add((FancyButton) findViewById(R.id.medium_dfclt_btn));
        btnList.add((FancyButton) findViewById(R.id.hard_dfclt_btn));
        btnList.add((FancyButton) findViewById(R.id.ultra_dfclt_btn));

        for(FancyButton btn: btnList){
            btn.setCustomTextFont(filename);
        }

    }

    /**
     * Wraps one key/value pair in a Bundle and logs it under eventName. It depends on analytics
     * being assigned in onCreate, which happens before any click listener can fire.
     */
    private void logEvent(String key, String value, String eventName){
        Bundle bundle = new Bundle();
        bundle.putString( key, value );
        analytics.logEvent( eventName, bundle );
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("moc.frenk.baal.analyse_ton_eye.DifficultyActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("moc.frenk.baal.analyse_ton_eye.DifficultyActivity");
        super.onStart();

    }

}
