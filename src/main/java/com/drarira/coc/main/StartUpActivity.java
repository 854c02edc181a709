/*
 * Shows a splash screen with a grid of 36 food icons, all taken from one of three randomly chosen
 * icon sets. Six of the icons pulse in and out, over a background that cross-fades between two
 * drawables. The screen moves on to FirstActivity when the user taps it or after delayMs. The
 * shared finished flag, set by the tap handler, the delayed runnable and onPause, makes the
 * delayed launch fire at most once and never after the screen is left. A Timer drives the
 * background transition and is cancelled in onDestroy.
 */
package com.drarira.coc.main;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarira.coc.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class used to show the startup screen at every time when launch the application
 */

public class StartUpActivity extends AppCompatActivity {
	private static final String TAG = StartUpActivity.class.getSimpleName();
	/**
	 * Built in onCreate from two background drawables; TransitionTask plays it forward and back.
	 */
	TransitionDrawable transition;
	TextView foodLabel;
	/**
	 * Holds the direction of the next background transition and is toggled only on the UI thread
	 * inside TransitionTask.
	 */
	boolean forward = true;
	/**
	 * Length in milliseconds of each cross-fade.
	 */
	int transitionDuration = 2000;
	/**
	 * Used twice: as the delay before the automatic move to FirstActivity and as the period of the
	 * transition timer, so with 5000 the background changes every five seconds.
	 */
	int delayMs = 5000;
	/**
	 * Set by a tap, by the delayed runnable and by onPause; the delayed runnable launches
	 * FirstActivity only while this is still false.
	 */
	boolean finished = false;
	/**
	 * Kept as a field so onDestroy can cancel it.
	 */
	private Timer transitionTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_up_activity);
		LinearLayout start_up = (LinearLayout) findViewById(R.id.know_your_food_layout);

		foodLabel = (TextView) findViewById(R.id.know_your_food);
		foodLabel.setText(Html.fromHtml("Count On Calories<sup><small><small>\u00a9</small></small></sup>"));

		// These six views are grid tiles that also receive the fade animation; they are found by
		// their own ids rather than through foodImageKey.
		ImageView mImgZoomAnimationOne = (ImageView) findViewById(R.id.ic_fruit_apple);
		ImageView mImgZoomAnimationTwo = (ImageView) findViewById(R.id.ic_fruit_orange);
		ImageView mImgZoomAnimationThree = (ImageView) findViewById(R.id.ic_burger);
		ImageView mImgZoomAnimationFour = (ImageView) findViewById(R.id.ic_fruit_watermelon);
		ImageView mImgZoomAnimationFive = (ImageView) findViewById(R.id.ic_strawberry);
		ImageView mImgZoomAnimationSix = (ImageView) findViewById(R.id.ic_fruit_tomotto);
		// This value is 0, 1 or 2, picked once, and it selects the same column of every three-icon
		// set below, so all tiles share one set per launch. Example: foodKey 1 makes the first
		// tile ic_r_prawn and the second ic_r_strawberry.
		int foodKey = new Random().nextInt(3);
		// Scratch array reused for every tile; its three entries are overwritten just before each
		// lookup.
		int foodValue[] = new int[3];
		// Holds thirty tile ids in row order, five per row; each row's remaining tile is one of
		// the animated views, giving six rows of six tiles.
		int foodImageKey[] = {R.id.row_one_one, R.id.row_one_three, R.id.row_one_four, R.id.row_one_five, R.id.row_one_six,

				R.id.row_two_one, R.id.row_two_two, R.id.row_two_three, R.id.row_two_four, R.id.row_two_six,

				R.id.row_three_two, R.id.row_three_three, R.id.row_three_four, R.id.row_three_five, R.id.row_three_six,

				R.id.row_four_one, R.id.row_four_two, R.id.row_four_three, R.id.row_four_four, R.id.row_four_six,

				R.id.row_five_one, R.id.row_five_three, R.id.row_five_four, R.id.row_five_five, R.id.row_five_six,

				R.id.row_six_one, R.id.row_six_two, R.id.row_six_three, R.id.row_six_four, R.id.row_six_six,};
		// row one
		foodValue[0] = R.drawable.ic_sliced;
		// In row one, tile one uses foodImageKey[0], tile two is the first animated view, and
		// tiles three to six use foodImageKey[1] to [4].
		foodValue[1] = R.drawable.ic_r_prawn;
		foodValue[2] = R.drawable.ic_r_pears;
		ImageView mIconOne = (ImageView) findViewById(foodImageKey[0]);
		mIconOne.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_fruit_apple;
		foodValue[1] = R.drawable.ic_r_strawberry;
		foodValue[2] = R.drawable.ic_004_food_18;
		// Because this tile is an animated view, the next tile takes foodImageKey[1] and no index
		// is skipped.
		ImageView mIconTwo = mImgZoomAnimationOne;
		mIconTwo.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_cake;
		foodValue[1] = R.drawable.ic_005_food_17;
		foodValue[2] = R.drawable.ic_006_fruit_9;
		ImageView mIconThree = (ImageView) findViewById(foodImageKey[1]);
		mIconThree.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_cauliflower_green;
		foodValue[1] = R.drawable.ic_007_party;
		foodValue[2] = R.drawable.ic_008_fruit_8;
		ImageView mIconFour = (ImageView) findViewById(foodImageKey[2]);
		mIconFour.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_food_babycorn;
		foodValue[1] = R.drawable.ic_009_food_16;
		foodValue[2] = R.drawable.ic_010_food_15;
		ImageView mIconFive = (ImageView) findViewById(foodImageKey[3]);
		mIconFive.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_cheese;
		foodValue[1] = R.drawable.ic_011_fruit_7;
		foodValue[2] = R.drawable.ic_012_food_14;
		ImageView mIconSix = (ImageView) findViewById(foodImageKey[4]);
		mIconSix.setImageResource(foodValue[foodKey]);

		// row two
		foodValue[0] = R.drawable.ic_food_peas;
		// Row two uses foodImageKey[5] to [9], with the second animated view as its fifth tile.
		foodValue[1] = R.drawable.ic_013_food_13;
		foodValue[2] = R.drawable.ic_014_food_12;
		ImageView mIconSeven = (ImageView) findViewById(foodImageKey[5]);
		mIconSeven.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_mushroom;
		foodValue[1] = R.drawable.ic_015_food_11;
		foodValue[2] = R.drawable.ic_016_food_10;
		ImageView mIconEight = (ImageView) findViewById(foodImageKey[6]);
		mIconEight.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_food_fruits;
		foodValue[1] = R.drawable.ic_017_fruit_6;
		foodValue[2] = R.drawable.ic_018_food_9;
		ImageView mIconNine = (ImageView) findViewById(foodImageKey[7]);
		mIconNine.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_food_brinjal;
		foodValue[1] = R.drawable.ic_020_fruit_5;
		foodValue[2] = R.drawable.ic_021_food_7;
		ImageView mIconTen = (ImageView) findViewById(foodImageKey[8]);
		mIconTen.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_fruit_orange;
		foodValue[1] = R.drawable.ic_022_food_6;
		foodValue[2] = R.drawable.ic_023_fruit_4;
		ImageView mIconEleven = mImgZoomAnimationTwo;
		mIconEleven.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_wheat;
		foodValue[1] = R.drawable.ic_024_fruit_3;
		foodValue[2] = R.drawable.ic_025_food_5;
		ImageView mIconTwelve = (ImageView) findViewById(foodImageKey[9]);
		mIconTwelve.setImageResource(foodValue[foodKey]);

		// row three
		foodValue[0] = R.drawable.ic_salad_two;
		// Row three uses foodImageKey[10] to [14], with the third animated view as its fourth
		// tile.
		foodValue[1] = R.drawable.ic_028_fruit_1;
		foodValue[2] = R.drawable.ic_029_fruit;
		ImageView mIconThirteen = (ImageView) findViewById(foodImageKey[10]);
		mIconThirteen.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_chicken;
		foodValue[1] = R.drawable.ic_030_food_3;
		foodValue[2] = R.drawable.ic_031_food_2;
		ImageView mIconFourteen = (ImageView) findViewById(foodImageKey[11]);
		mIconFourteen.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_rice;
		foodValue[1] = R.drawable.ic_032_cheese;
		foodValue[2] = R.drawable.ic_033_food_1;
		ImageView mIconFifteen = (ImageView) findViewById(foodImageKey[12]);
		mIconFifteen.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_burger;
		foodValue[1] = R.drawable.ic_026_fruit_2;
		foodValue[2] = R.drawable.ic_027_food_4;
		ImageView mIconSixteen = mImgZoomAnimationThree;
		mIconSixteen.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_egg;
		foodValue[1] = R.drawable.ic_034_food;
		foodValue[2] = R.drawable.ic_bar;
		ImageView mIconSeventeen = (ImageView) findViewById(foodImageKey[13]);
		mIconSeventeen.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_chili;
		foodValue[1] = R.drawable.ic_cup;
		foodValue[2] = R.drawable.ic_fish;
		ImageView mIconEighteen = (ImageView) findViewById(foodImageKey[14]);
		mIconEighteen.setImageResource(foodValue[foodKey]);

		// row four
		foodValue[0] = R.drawable.ic_laddu;
		// Row four uses foodImageKey[15] to [19], with the fourth animated view as its fifth tile.
		foodValue[1] = R.drawable.ic_food_1;
		foodValue[2] = R.drawable.ic_food_10;
		ImageView mIconNineteen = (ImageView) findViewById(foodImageKey[15]);
		mIconNineteen.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_salad;
		foodValue[1] = R.drawable.ic_food_13;
		foodValue[2] = R.drawable.ic_food_14;
		ImageView mIconTwenty = (ImageView) findViewById(foodImageKey[16]);
		mIconTwenty.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_mango;
		foodValue[1] = R.drawable.ic_food_15;
		foodValue[2] = R.drawable.ic_food_16;
		ImageView mIconTwentyOne = (ImageView) findViewById(foodImageKey[17]);
		mIconTwentyOne.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_orange_two;
		foodValue[1] = R.drawable.ic_food_17;
		foodValue[2] = R.drawable.ic_food_18;
		ImageView mIconTwentyTwo = (ImageView) findViewById(foodImageKey[18]);
		mIconTwentyTwo.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_fruit_watermelon;
		foodValue[1] = R.drawable.ic_food_11;
		foodValue[2] = R.drawable.ic_food_12;
		ImageView mIconTwentyThree = mImgZoomAnimationFour;
		mIconTwentyThree.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_kiwi;
		foodValue[1] = R.drawable.ic_food_19;
		foodValue[2] = R.drawable.ic_food_2;
		ImageView mIconTwentyFour = (ImageView) findViewById(foodImageKey[19]);
		mIconTwentyFour.setImageResource(foodValue[foodKey]);

		// row five
		foodValue[0] = R.drawable.ic_carrot;
		// Row five uses foodImageKey[20] to [24], with the fifth animated view as its second tile.
		foodValue[1] = R.drawable.ic_food_20;
		foodValue[2] = R.drawable.ic_food_21;
		ImageView mIconTwentyFive = (ImageView) findViewById(foodImageKey[20]);
		mIconTwentyFive.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_strawberry;
		foodValue[1] = R.drawable.ic_food_22;
		foodValue[2] = R.drawable.ic_food_23;
		ImageView mIconTwentySix = mImgZoomAnimationFive;
		mIconTwentySix.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_tea_cup;
		foodValue[1] = R.drawable.ic_food_24;
		foodValue[2] = R.drawable.ic_food_25;
		ImageView mIconTwentySeven = (ImageView) findViewById(foodImageKey[21]);
		mIconTwentySeven.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_peaches;
		foodValue[1] = R.drawable.ic_food_26;
		foodValue[2] = R.drawable.ic_food_27;
		ImageView mIconTwentyEight = (ImageView) findViewById(foodImageKey[22]);
		mIconTwentyEight.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_garlic;
		foodValue[1] = R.drawable.ic_food_28;
		foodValue[2] = R.drawable.ic_food_29;
		ImageView mIconTwentyNine = (ImageView) findViewById(foodImageKey[23]);
		mIconTwentyNine.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_cherries;
		foodValue[1] = R.drawable.ic_food_3;
		foodValue[2] = R.drawable.ic_food_30;
		ImageView mIconThirty = (ImageView) findViewById(foodImageKey[24]);
		mIconThirty.setImageResource(foodValue[foodKey]);

		// row six
		foodValue[0] = R.drawable.ic_avocado;
		// Row six uses foodImageKey[25] to [29], with the sixth animated view as its fifth tile.
		foodValue[1] = R.drawable.ic_food_4;
		foodValue[2] = R.drawable.ic_food_31;
		ImageView mIconThirtyOne = (ImageView) findViewById(foodImageKey[25]);
		mIconThirtyOne.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_sandwich;
		foodValue[1] = R.drawable.ic_food_9;
		foodValue[2] = R.drawable.ic_garlic_white;
		ImageView mIconThirtyTwo = (ImageView) findViewById(foodImageKey[26]);
		mIconThirtyTwo.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_beer;
		foodValue[1] = R.drawable.ic_grapes;
		foodValue[2] = R.drawable.ic_food_honey;
		ImageView mIconThirtyThree = (ImageView) findViewById(foodImageKey[27]);
		mIconThirtyThree.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_broccoli;
		foodValue[1] = R.drawable.ic_food_6;
		foodValue[2] = R.drawable.ic_fruit_blue;
		ImageView mIconThirtyFour = (ImageView) findViewById(foodImageKey[28]);
		mIconThirtyFour.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_fruit_tomotto;
		foodValue[1] = R.drawable.ic_fruit_4;
		foodValue[2] = R.drawable.ic_food_8;
		ImageView mIconThirtyFive = mImgZoomAnimationSix;
		mIconThirtyFive.setImageResource(foodValue[foodKey]);

		foodValue[0] = R.drawable.ic_crab;
		foodValue[1] = R.drawable.ic_food_7;
		foodValue[2] = R.drawable.ic_fruit_2;
		ImageView mIconThirtySix = (ImageView) findViewById(foodImageKey[29]);
		// foodImageKey[29] is the last entry, so each id in the array is used exactly once.
		mIconThirtySix.setImageResource(foodValue[foodKey]);

		// One animation instance shared by all six views keeps them in step. It fades from opaque
		// to transparent over 500 ms, then REVERSE plays it back, repeating without end.
		Animation fadeOutFade = new AlphaAnimation(1.0f, 0.0f);
		fadeOutFade.setDuration(500);
		fadeOutFade.setInterpolator(new AccelerateInterpolator());
		fadeOutFade.setRepeatCount(Animation.INFINITE);
		fadeOutFade.setRepeatMode(Animation.REVERSE);
		mImgZoomAnimationOne.startAnimation(fadeOutFade);
		mImgZoomAnimationTwo.startAnimation(fadeOutFade);
		mImgZoomAnimationThree.startAnimation(fadeOutFade);
		mImgZoomAnimationFour.startAnimation(fadeOutFade);
		mImgZoomAnimationFive.startAnimation(fadeOutFade);
		mImgZoomAnimationSix.startAnimation(fadeOutFade);

		// clickable
		((LinearLayout) findViewById(R.id.start_up)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(TAG, "=====" + isFinishing() + "=====" + finished);

				// Set before leaving so the delayed runnable sees true and does not start a second
				// FirstActivity.
				finished = true;
				finish();
				Intent intent = new Intent(StartUpActivity.this, FirstActivity.class);
				startActivity(intent);

				finish();

				Log.e(TAG, "=====" + isFinishing() + "=====" + finished);
			}
		});

		// Handler for startup screen delay
		new Handler().postDelayed(new Runnable() {

			// This runs on the main thread after delayMs, so it never races the tap handler or
			// onPause over the flag.
			public void run() {

				Log.i(TAG + "-onHomePressed-", finished + "");

				Log.e(TAG, "=====" + isFinishing() + "=====" + finished);

				// Still false only when the user neither tapped nor left the screen during the
				// first delayMs.
				if (!finished) {

					finished = true;
					finish();
					Intent intent = new Intent(StartUpActivity.this, FirstActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}, delayMs);

		// for logo transition
		Drawable[] drawables = new Drawable[2];
		Resources resources = getResources();
		// drawables[0] is shown first; startTransition fades toward drawables[1] and
		// reverseTransition fades back.
		drawables[0] = resources.getDrawable(R.drawable.paper_borders_png);
		drawables[1] = resources.getDrawable(R.drawable.paper_borders);
		start_up.setBackgroundDrawable(transition = new TransitionDrawable(drawables));
		// With cross-fade on, the first layer fades out while the second fades in, instead of the
		// second being drawn over the first.
		transition.setCrossFadeEnabled(true);

		transitionTimer = new Timer();
		// The first tick runs at once and then every delayMs, alternating the transition
		// direction.
		transitionTimer.schedule(new TransitionTask(), 0, delayMs);

	}

	// class for timer task used in transitions
	public class TransitionTask extends TimerTask {
		/**
		 * The Timer calls this on its own background thread, so the drawable is touched only
		 * through runOnUiThread.
		 */
		public void run() {
			runOnUiThread(new Runnable() {
				public void run() {
					// Example: on the first tick forward is true, so a 2000 ms fade to the second
					// drawable starts and forward becomes false; the next tick reverses the fade.
					if (forward) {
						forward = false;
						transition.startTransition(transitionDuration);
					} else {
						forward = true;
						transition.reverseTransition(transitionDuration);
					}
				}
			});

		}
	}

	/**
	 * Marks the startup screen as finished so the delayed launch of the next
	 * screen does not happen once this screen is left.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG + "onPause-", finished + "");
		finished = true;
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks, so no transition is posted after the activity is
		// destroyed.
		if (transitionTimer != null) {
			transitionTimer.cancel();
		}
		super.onDestroy();
	}
}
