/*
 * Hosts the app's screens as fragments swapped into the container R.id.flMain, alongside a sliding
 * side drawer, a banner ad and a preloaded interstitial ad. onCreate applies the saved locale and
 * wires the ads. It then reads the launch intent's "activityId" and "addedMealDate" extras to
 * choose the first fragment, and finally builds the drawer from DrawerItems. Drawer group and
 * child clicks compare the tapped label with strings read from the localized resources rs, then
 * open fragments, other activities, share or rating intents, or restart this activity in another
 * language. loadAd and hideAd switch the banner as screens change. onBackPressed finds visible
 * fragments by the tags given to replace, and decides between the interstitial, a return to home,
 * default popping, or a two-press exit.
 */
package com.drarira.coc.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import app.adapter.ExpandableMenuAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.drawer.DrawerItems;
import app.meal.ui.AddMealFragment;
import app.meal.ui.TodayMealFragment;
import app.meal.ui.BasalMetabolicFragment;
import app.meal.ui.BodyFatFragment;
import app.meal.ui.DailyVitaminFragment;
import app.meal.ui.DiaryFragment;
import app.meal.ui.DietFragment;
import app.meal.ui.EditMealFragment;
import app.meal.ui.FdaRecommendedFragment;
import app.meal.ui.FoodDetailsFragment;
import app.meal.ui.FoodListFragment;
import app.meal.ui.HelpFragment;
import app.meal.ui.HomeFragment;
import app.meal.ui.MealCalendarFragment2;
import app.meal.ui.MealStatisticsFragment;
import app.meal.ui.MineralsStatisticsFragment;
import app.meal.ui.ProfileFragment;
import app.meal.ui.ProgressStatisticsFragment;
import app.meal.ui.StatisticsTabsFragment;
import app.meal.ui.TodayMealFragment2;
import app.meal.ui.TodayMineralsFragment;
import app.meal.ui.TodayVitaminsFragment;
import app.meal.ui.VitaminMineralFragment;
import app.meal.ui.VitaminStatisticsFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

  /**
   * Log tag prefix, taken from the runtime class's simple name.
   */
  private final String tag = getClass().getSimpleName();
  /**
   * Context returned by LocaleHelper.setLocale for the saved language; rs below comes from it, so
   * labels and messages read through rs follow that language.
   */
  Context localizedContext;
  /**
   * Every drawer label comparison and most user-visible strings are read from these resources, so
   * they must be assigned in onCreate before any click handler can run.
   */
  Resources rs;
  /**
   * Public loading label read from rs in onCreate, for code outside this class that needs the
   * localized text.
   */
  public String loadingText;
  /**
   * Singleton from TamilPaleoDatabase.getInstance; closeDatabase is called at the end of onCreate
   * and again in onDestroy, and the language children call updateLanguage on it.
   */
  private TamilPaleoDatabase prefsHelper;
  /**
   * Intent captured once in onCreate; the Manage Meal child click later reads "foodId" from it, so
   * that value comes from the launch and not from the latest drawer action.
   */
  Intent launchIntent;
  private ImageView profileImage, snapshotImage;

  /**
   * Most recent statistics or diet fragment; every branch that assigns one of these commits it in
   * the same step, so they only keep the last instance created.
   */
  Fragment vitaminsFragment, progressFragment, mealsFragment, mineralsFragment, subFragment;

  /**
   * Set by the drawer and image clicks: the home entry sets it true directly, and the other
   * entries set it from an instanceof HomeFragment test on the fragment being opened.
   */
  boolean isHomeFragment;
  /**
   * Layout views
   */
  private RelativeLayout contentLayout;
  /**
   * Drawer container whose listener is the toggle built in setupDrawerToggle; its scrim is made
   * transparent in onCreate.
   */
  private DrawerLayout drawerLayout;
  private ActionBarDrawerToggle drawerToggle;
  /**
   * Drawer menu; group and child positions it reports are looked up in groupTitles and in fixed
   * child indexes.
   */
  private ExpandableListView drawerList;
  /**
   * Made visible by showMainLayout in onCreate and at the start of every drawer click.
   */
  LinearLayout mainLayout;

  /**
   * Group label to child labels, built by DrawerItems before the launch switch and passed to the
   * drawer adapter.
   */
  private Map<String, List<String>> menuItems;
  /**
   * Key order of menuItems at the time it is copied; the adapter receives this same list, so a
   * group position from the view indexes the right label here.
   */
  private List<String> groupTitles;
  private ExpandableListAdapter navAdapter;
  /**
   * Start x of the next slide animation, used only on the pre-API-11 branch of onDrawerSlide,
   * where translationX is not available.
   */
  private float lastTranslationX = 0;
  /**
   * Two-press exit state on the home screen: true means the next back press on home shows a toast,
   * false means it finishes. Every path that returns to home from another screen resets it to
   * true.
   */
  boolean firstBackPress = true;
  /**
   * Pane passed to openDrawer by onLeft.
   */
  LinearLayout drawerView;
  /**
   * Full-screen ad preloaded in onCreate and reloaded after each close, so onBackPressed can show
   * it when isLoaded() is true.
   */
  private InterstitialAd interstitialAd;
  /**
   * Request last sent to the interstitial; replaced with a fresh request each time the ad is
   * closed.
   */
  private AdRequest adRequest;

  /**
   * Banner view, requested, paused, resumed and destroyed along with the activity lifecycle.
   */
  private AdView adView;
  boolean adVisible;
  /**
   * Date string passed to meal fragments under the "mealDate" key; taken from the "addedMealDate"
   * extra at launch, or set to today as yyyy-MM-dd on every drawer child click.
   */
  String selectedMealDate;

  /**
   * Order matters: the locale is applied and rs assigned before any string is read. Layout views
   * are looked up before the launch switch commits a fragment, and the drawer is built after it.
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommonMethods.setAppLocale(getApplicationContext());
    setContentView(R.layout.activity_main);
    // One nested expression: localizedContext comes from the saved language, rs from its
    // resources, and the ad app id read from rs initializes the Mobile Ads SDK. The statements
    // below that read rs depend on this line running first.
    MobileAds.initialize(this, (rs = (localizedContext = LocaleHelper.setLocale(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()))).getResources()).getString(R.string.admob_app_id));
    loadingText = rs.getString(R.string.lbl_loading);
    Log.i("LOADING", loadingText);
    mainLayout = (LinearLayout) findViewById(R.id.linearLayout);
    // Makes sure the main layout is shown before any fragment is placed in it.
    showMainLayout();
    drawerLayout = (DrawerLayout) findViewById(R.id.dlMain);
    // A transparent scrim keeps the content from being dimmed; onDrawerSlide shifts the content
    // with the drawer instead.
    drawerLayout.setScrimColor(Color.TRANSPARENT);
    drawerList = (ExpandableListView) findViewById(R.id.elvDrawerMainList);
    drawerView = (LinearLayout) findViewById(R.id.rlDrawerView);
    contentLayout = (RelativeLayout) findViewById(R.id.rlMain);
    profileImage = (ImageView) findViewById(R.id.ivMyProfile);
    snapshotImage=(ImageView) findViewById(R.id.ivMySnapshot);

    Log.v("Main=language ", LocaleHelper.getLanguage(this));
    // Applies the stored language to the activity context as well, but only when one has been
    // saved.
    if (LocaleHelper.getLanguage(this) != null) {
      LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
    }
    prefsHelper = TamilPaleoDatabase.getInstance(this);

    launchIntent = getIntent();
    adView = (AdView) findViewById(R.id.adView);
    // The banner is requested only when a network is available; otherwise it is removed from
    // layout with GONE until a later loadAd finds a connection.
    if (CommonMethods.isNetworkConnected(this)) {
      Log.v("Internet", "YES");
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
    } else {
      Log.v("Internet", "NO");
      adView.setVisibility(View.GONE);
    }
    // Every callback in this listener only logs; ad events do not change any state.
    adView.setAdListener(new AdListener() {

      @Override
      public void onAdClosed() {
        Log.e("Ad Mob", "==onAdClosed");
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        Log.e("Ad Mob", "onAdFailedToLoad==>" + errorCode);
      }

      @Override
      public void onAdLeftApplication() {
        Log.e("Ad Mob", "==onAdLeftApplication");
      }

      @Override
      public void onAdLoaded() {
        Log.e("Ad Mob", "Code to be executed when an ad finishes loading");
      }

      @Override
      public void onAdOpened() {
        Log.e("Ad Mob", "==onAdOpened");
      }

    });

    // Prepare the interstitial ad
    interstitialAd = new InterstitialAd(this);
    // The interstitial is requested at creation, so it may already be loaded by the first back
    // press that qualifies for it.
    interstitialAd.setAdUnitId(getString(R.string.admob_ad_unit_id_interstitial));
    adRequest = new AdRequest.Builder()
        .build();
    interstitialAd.loadAd(adRequest);

    // After the user closes the interstitial, a new request is sent, so a later back press can
    // show another one.
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        super.onAdClosed();
        adRequest = new AdRequest.Builder()
            .build();
        interstitialAd.loadAd(adRequest);
      }
    });

    TextView maintitle = (TextView) findViewById(R.id.tvAppTitle);
    // Title text read from rs so it follows the saved language.
    maintitle.setText(rs.getString(R.string.app_name));

    int height = 50;
    // Vertical gradient from y=0 to y=50 px between the two parsed colors; with CLAMP, rows past
    // 50 px keep the second color. For example, a 60 px tall title is a blend down to 50 px and a
    // solid second color for its last 10 px.
    Shader textShader = new LinearGradient(0, 0, 0, height,
        new int[]{
            Color.parseColor("#ede2d2"),
            Color.parseColor("#f3b446")},
        new float[]{0, 1}, Shader.TileMode.CLAMP);
    maintitle.getPaint().setShader(textShader);
    // Tapping the title returns to home, reloading the banner and adding a new HomeFragment to the
    // back stack.
    maintitle.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        Log.v("HOME ", "showAd()");
        loadAd();
        adVisible = false;
        HomeFragment fragment = new HomeFragment();
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flMain, fragment,
            NutritionSchema.SCREEN_TO_HOME);
        ft.addToBackStack(null);
        ft.commit();


      }
    });

    // Built before the launch switch, because groupTitles and the drawer adapter are derived from
    // it afterwards.
    menuItems = DrawerItems.getDrawerItemMap(MainActivity.this);

    // getIntExtra returns 0 when "activityId" is missing, and 0 matches none of the cases below.
    int sourceActivityId = getIntent().getIntExtra("activityId", 0);
    // A non-null, non-empty "addedMealDate" chooses the first switch. For an activityId not listed
    // there, its default places no fragment at all, so no switch runs the home branch.
    if (getIntent().getStringExtra("addedMealDate") != null && !getIntent().getStringExtra("addedMealDate").equals("")) {
      Log.v("addedMealDate", "Added Meal date is not null");
      // Each case passes the launch date as "mealDate" to a meal screen; 99 opens
      // TodayMealFragment, 334 EditMealFragment, 41 TodayMealFragment2, 42 TodayVitaminsFragment
      // and 43 TodayMineralsFragment.
      switch (sourceActivityId) {
        case 99:
          selectedMealDate = getIntent().getStringExtra("addedMealDate");
          final Bundle args = new Bundle();
          args.putString("mealDate", selectedMealDate);
          final Fragment addedMealFragment = new TodayMealFragment();
          Log.v("viewtodaymeals", "view today meals is called");
          addedMealFragment.setArguments(args);
          // The transaction runs 350 ms later on the main thread's handler. After committing, it
          // removes "addedMealDate" from the same Intent object, so later getIntent() reads in
          // this activity no longer see the date.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, addedMealFragment, NutritionSchema.SCREEN_TO_VIEW_EVENT_MEAL_FRAGMENT);
              ft.addToBackStack(null);
              ft.commit();
              getIntent().removeExtra("addedMealDate");
            }
          }, 350);

          break;
        case 334:
          selectedMealDate = getIntent().getStringExtra("addedMealDate");
          final Bundle editBundle = new Bundle();
          editBundle.putString("mealDate", selectedMealDate);
          final Fragment editMealFragment = new EditMealFragment();
          Log.v("editmeals", "view edit meals is called");
          editMealFragment.setArguments(editBundle);

          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, editMealFragment, NutritionSchema.SCREEN_TO_EDIT_MEAL_FRAGMENT);
              ft.addToBackStack(null);
              ft.commit();
              getIntent().removeExtra("addedMealDate");
            }
          }, 350);

          break;
        case 41:
          selectedMealDate = getIntent().getStringExtra("addedMealDate");
          final Bundle mealbundle = new Bundle();
          mealbundle.putString("mealDate", selectedMealDate);
          final Fragment todayFragment = new TodayMealFragment2();
          Log.v("viewtodaymeals", "view today meals is called");
          todayFragment.setArguments(mealbundle);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, todayFragment, NutritionSchema.SCREEN_TO_VIEW_TODAY_MEAL_FRAGMENT);
              ft.addToBackStack(null);
              ft.commit();
              getIntent().removeExtra("addedMealDate");
            }
          }, 350);

          break;
        case 42:
          selectedMealDate = getIntent().getStringExtra("addedMealDate");
          final Bundle todayVitaminBundle = new Bundle();
          todayVitaminBundle.putString("mealDate", selectedMealDate);
          final Fragment todayVitaminsFragment = new TodayVitaminsFragment();
          todayVitaminsFragment.setArguments(todayVitaminBundle);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, todayVitaminsFragment, NutritionSchema.SCREEN_TO_VIEW_TODAY_VITAMINS_FRAGMENT);
              ft.addToBackStack(null);
              ft.commit();
              getIntent().removeExtra("addedMealDate");
            }
          }, 350);

          break;

        case 43:
          selectedMealDate = getIntent().getStringExtra("addedMealDate");
          final Bundle todayMineralBundle = new Bundle();
          todayMineralBundle.putString("mealDate", selectedMealDate);
          final Fragment todayMineralFragment = new TodayMineralsFragment();
          todayMineralFragment.setArguments(todayMineralBundle);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, todayMineralFragment, NutritionSchema.SCREEN_TO_VIEW_TODAY_MINERALS_FRAGMENT);
              ft.addToBackStack(null);
              ft.commit();
              getIntent().removeExtra("addedMealDate");
            }
          }, 350);

          break;
        default:
          break;
      }
    } else {
      // Without a meal date, activityId alone picks the first screen. Missing or unlisted values,
      // including 0, go to the home default.
      switch (sourceActivityId) {

        case 40: {
          Log.v("ChildView", "Manage Meal view is called");
          // 0 when the launch intent has no "foodId"; 0 is treated as no food selected.
          int foodId = launchIntent.getIntExtra("foodId", 0);
          Log.v("foodId", String.valueOf(foodId));
          final Fragment addMealFragment = new AddMealFragment();
          boolean isHome = addMealFragment instanceof HomeFragment;
          String foodIntakeQuantity = null;
          if (getIntent() != null) {
            foodIntakeQuantity = getIntent().getStringExtra("FoodIntakeQuantity");
          }
          // Arguments depend on the two extras. With foodId 12 and quantity "2", the fragment gets
          // both keys; with foodId 12 and no quantity, only "foodId"; with foodId 0, it gets no
          // arguments at all.
          if (foodId != 0 && foodIntakeQuantity != null) {
            final Bundle args1 = new Bundle();
            args1.putInt("foodId", foodId);
            args1.putString("FoodIntakeQuantity", foodIntakeQuantity);
            addMealFragment.setArguments(args1);
          } else if (foodId != 0) {
            Log.v("AddmealFragmentcalled", "Add meal fragment is called");
            final Bundle args1 = new Bundle();
            args1.putInt("foodId", foodId);
            addMealFragment.setArguments(args1);
          }
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, addMealFragment,
                  NutritionSchema.SCREEN_TO_ADD_MEAL_FRAGMENT);
              ft.addToBackStack(null);
              ft.commit();
            }
          }, 350);

          break;
        }

        // Diary screen gets the launch's "diaryPosition" string as "diaryPositionGet", and is
        // committed at once rather than after the 350 ms delay.
        case 47: {
          Log.i(tag + " DIARY_EVENTS_VIEW ", getIntent().getStringExtra("diaryPosition"));
          final Fragment diaryFragment = new DiaryFragment();

          final Bundle diaryPositionGetBundle = new Bundle();
          diaryPositionGetBundle.putString("diaryPositionGet", getIntent().getStringExtra("diaryPosition"));
          diaryFragment.setArguments(diaryPositionGetBundle);

          final FragmentTransaction ft0 = getSupportFragmentManager().beginTransaction();
          ft0.replace(R.id.flMain, diaryFragment,
              NutritionSchema.SCREEN_TO_DAILY_PROGRESS_FRAGMENT);
          ft0.addToBackStack(null);
          ft0.commit();
          boolean isHome = diaryFragment instanceof HomeFragment;
          break;
        }

        // Same food list arguments (id 20) as the Nutrition group's first child in the drawer.
        case 55: {
          Log.i(tag + "NUTRITION_FRAGMENT", sourceActivityId + "");
          final Bundle nutritionBundle = new Bundle();
          nutritionBundle.putInt("id", 20);
          final Fragment nutritionListFragment = new FoodListFragment();
          boolean isHome = nutritionListFragment instanceof HomeFragment;
          nutritionListFragment.setArguments(nutritionBundle);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, nutritionListFragment,
                  NutritionSchema.SCREEN_TO_NUTRITION_FRAGMENT);
              ft.addToBackStack(null);
              ft.commit();
            }
          }, 350);

          break;
        }
        // Calendar opened with id 72, the same argument as the My Profile group's third child. It
        // is added without a tag, so findFragment cannot locate it, and back from it takes the
        // replace-with-home branch.
        case 72: {
          Log.v("ChildView", "Nutrition statistics avatar view is called");
          final Bundle weeksBundle = new Bundle();
          weeksBundle.putInt("id", 72);
          final Fragment weeksFragment = new MealCalendarFragment2();
          boolean isHome = weeksFragment instanceof HomeFragment;
          weeksFragment.setArguments(weeksBundle);

          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, weeksFragment, null);
              ft.addToBackStack(null);
              ft.commit();
            }
          }, 350);

          break;
        }
        // getExtras() is non-null here, because reaching this case requires the "activityId"
        // extra. getInt returns 0 if "foodId" is absent.
        case 540: {
          final Bundle foodDetailBundle = new Bundle();
          int foodDetailsId = launchIntent.getExtras().getInt("foodId");
          foodDetailBundle.putInt("foodId", foodDetailsId);
          final Fragment foodDetailsFragment = new FoodDetailsFragment();
          boolean isHome = foodDetailsFragment instanceof HomeFragment;
          foodDetailsFragment.setArguments(foodDetailBundle);


          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, foodDetailsFragment,
                  NutritionSchema.SCREEN_TO_FOOD_DETAILS_FRAGMENT);
              ft.addToBackStack(null);
              ft.commit();
            }
          }, 350);

          break;
        }
        case 541: {
          // The banner is hidden before the profile screen is shown.
          hideAd();
          Log.v("MY_PROFILE_FRAGMENT_ID", "view profile view is called hideAd");
          final Fragment profileFragment = new ProfileFragment();
          boolean isHome = profileFragment instanceof HomeFragment;

          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.replace(R.id.flMain, profileFragment,
                  NutritionSchema.SCREEN_TO_MY_PROFILE_FRAGMENT);
              ft.addToBackStack(null);
              ft.commit();
            }
          }, 350);

          break;
        }
        // The statistics cases 542 to 546 commit immediately and store the fragment in the
        // matching field.
        case 542: {
          Log.i("StatisticsAvatar", sourceActivityId + "");
          subFragment = new StatisticsTabsFragment();
          boolean isHome = subFragment instanceof HomeFragment;
          final FragmentTransaction ft4 = getSupportFragmentManager().beginTransaction();
          ft4.replace(R.id.flMain, subFragment,
              NutritionSchema.SCREEN_TO_AVATAR_STATISTICS_FRAG);
          ft4.addToBackStack(null);
          ft4.commit();
          break;
        }
        case 543: {
          mealsFragment = new MealStatisticsFragment();
          boolean isHome = mealsFragment instanceof HomeFragment;
          final FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
          ft2.replace(R.id.flMain, mealsFragment,
              NutritionSchema.screen_to_meal_stat_frag);
          ft2.addToBackStack(null);
          ft2.commit();

          break;
        }
        case 544: {
          progressFragment = new ProgressStatisticsFragment();
          boolean isHome = progressFragment instanceof HomeFragment;
          final FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
          ft1.replace(R.id.flMain, progressFragment,
              NutritionSchema.screen_to_ProgessStatisticsFrag);
          ft1.addToBackStack(null);
          ft1.commit();
          break;
        }
        case 545: {
          vitaminsFragment = new VitaminStatisticsFragment();
          boolean isHome = vitaminsFragment instanceof HomeFragment;
          final FragmentTransaction ft3 = getSupportFragmentManager().beginTransaction();
          ft3.replace(R.id.flMain, vitaminsFragment,
              NutritionSchema.screen_to_vitamin_stat_frag);
          ft3.addToBackStack(null);
          ft3.commit();
          break;
        }
        case 546: {
          mineralsFragment = new MineralsStatisticsFragment();
          boolean isHome = mineralsFragment instanceof HomeFragment;
          final FragmentTransaction ft8 = getSupportFragmentManager().beginTransaction();
          ft8.replace(R.id.flMain, mineralsFragment,
              NutritionSchema.screen_to_mineral_stat_frag);
          ft8.addToBackStack(null);
          ft8.commit();
          break;
        }
        // Home entry point, also used when the activity is started with no extras. The banner is
        // loaded first.
        default: {
          Log.v("HOME ", "showAd()");
          loadAd();

          final HomeFragment homeFragment = new HomeFragment();

          final FragmentTransaction ft6 = getSupportFragmentManager().beginTransaction();
          ft6.replace(R.id.flMain, homeFragment,
              NutritionSchema.SCREEN_TO_HOME);
          ft6.addToBackStack(null);
          ft6.commit();

          break;
        }
      }
    }


    // groupTitles must exist before setupDrawerList, and setupDrawerToggle must run before
    // onPostCreate calls drawerToggle.syncState().
    groupTitles = new ArrayList<String>(menuItems.keySet());
    setupDrawerList();
    setupDrawerToggle();

    // Profile shortcut: hides the banner and opens ProfileFragment 350 ms later, the same as the
    // My Profile group's first child.
    profileImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideAd();
        final Fragment profileFragment = new ProfileFragment();
        isHomeFragment = (profileFragment instanceof HomeFragment) ? true : false;
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {

            Log.v("ChildView start active", " rofileFragment");
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, profileFragment, NutritionSchema.SCREEN_TO_MY_PROFILE_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();
          }
        }, 350);
      }
    });


    // Snapshot shortcut: hides the banner and opens DailyVitaminFragment after the same 350 ms
    // delay.
    snapshotImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideAd();
        final Fragment dailyVitaminFragment = new DailyVitaminFragment();
        isHomeFragment = (dailyVitaminFragment instanceof HomeFragment) ? true : false;
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {

            Log.v("ChildView start active", " rofileFragment");
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, dailyVitaminFragment, NutritionSchema.SCREEN_TO_DAILY_VITAMIN_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();
          }
        }, 350);
      }
    });

    // The database helper is closed once setup is done; onDestroy calls closeDatabase again.
    prefsHelper.closeDatabase();

  }

  /**
   * Focus changes are not passed to super and trigger no action.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
  }

  /**
   * Syncs the drawer indicator with the drawer's restored open or closed state; drawerToggle must
   * already have been built in onCreate.
   */
  @Override
  protected void onPostCreate(final Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    drawerToggle.syncState();
  }

  /**
   * Forwards configuration changes so the toggle can update its indicator.
   */
  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    drawerToggle.onConfigurationChanged(newConfig);
  }

  /**
   * Inflates menu_main into the action bar; returning true lets the menu be displayed.
   */
  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  /**
   * The banner is destroyed and the database closed before the superclass tears down the activity.
   */
  @Override
  protected void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    prefsHelper.closeDatabase();
    super.onDestroy();
  }

  /**
   * Opens the drawer pane; the View parameter is not used.
   */
  public void onLeft(final View v) {
    drawerLayout.openDrawer(drawerView);
  }

  /**
   * No item is handled here; every selection goes to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {

    return super.onOptionsItemSelected(item);
  }

  /**
   * The banner is paused before the activity pauses and resumed after it resumes, keeping ad
   * refresh in step with visibility.
   */
  @Override
  public void onPause() {
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    if (adView != null) {
      adView.resume();
    }

  }

  /**
   * Configures the side navigation drawer list view.
   */
  private void setupDrawerList() {

    // The adapter receives the same groupTitles list that the click handlers index, keeping
    // positions and labels aligned.
    navAdapter = new ExpandableMenuAdapter(MainActivity.this, groupTitles, menuItems);
    drawerList.setAdapter(navAdapter);
    // Handle Expandable list view group click event.
    drawerList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

      // Handles groups that act on a single tap. Groups with children match none of these labels,
      // do nothing here, and just expand.
      @Override
      public boolean onGroupClick(final ExpandableListView parent, final View view, final int groupPosition, final long id) {
        // Each tapped group label is compared with localized strings from rs, so a label that
        // matches none of them leaves the drawer open and does nothing.
        if (rs.getString(R.string.navigation_home).equals(groupTitles.get(groupPosition)) || rs.getString(R.string.navigation_recmnd_daily_value).equals(groupTitles.get(groupPosition)) || rs.getString(R.string.navigation_body_fat_calculator).equals(groupTitles.get(groupPosition))
            || rs.getString(R.string.navigation_basel_metabolic_rate).equals(groupTitles.get(groupPosition))

            || rs.getString(R.string.navigation_minerals_vitamins).equals(groupTitles.get(groupPosition))

            || rs.getString(R.string.navigation_diary_events).equals(groupTitles.get(groupPosition))
            || rs.getString(R.string.navigation_disclaimer).equals(groupTitles.get(groupPosition))
            || rs.getString(R.string.navigation_about_us).equals(groupTitles.get(groupPosition))
            || rs.getString(R.string.navigation_help).equals(groupTitles.get(groupPosition))
            || rs.getString(R.string.navigation_share).equals(groupTitles.get(groupPosition))
            || rs.getString(R.string.navigation_rating).equals(groupTitles.get(groupPosition))) {
          // Common steps for every single-tap group: show the main layout and reload the banner
          // before branching.
          showMainLayout();
          Log.v("==Home", groupPosition + "");
          loadAd();
          adVisible = false;
          // Set only by the disclaimer and about branches, which start a separate activity.
          Intent intent=null;
          if (rs.getString(R.string.navigation_home).equals(groupTitles.get(groupPosition))) {

            final HomeFragment homeFragment = new HomeFragment();
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, homeFragment,
                NutritionSchema.SCREEN_TO_HOME);
            ft.addToBackStack(null);
            ft.commit();
            // The home branch is the only one that sets this flag to a literal true.
            isHomeFragment = true;
          } else if (rs.getString(R.string.navigation_recmnd_daily_value).equals(groupTitles.get(groupPosition))) {
            final Fragment fdaRecommendedFragment = new FdaRecommendedFragment();
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, fdaRecommendedFragment,
                NutritionSchema.SCREEN_FDA_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();
            isHomeFragment = (fdaRecommendedFragment instanceof HomeFragment) ? true : false;
          } else if (rs.getString(R.string.navigation_body_fat_calculator).equals(groupTitles.get(groupPosition))) {

            final Fragment bodyFatFragment = new BodyFatFragment();
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, bodyFatFragment,
                NutritionSchema.SCREEN_TO_BODYFAT_CALCULATOR_FRAGMENT);

            ft.addToBackStack(null);
            ft.commit();
            isHomeFragment = (bodyFatFragment instanceof HomeFragment) ? true : false;
          } else if (rs.getString(R.string.navigation_basel_metabolic_rate).equals(groupTitles.get(groupPosition))) {

            final Fragment basalMetabolicFragment = new BasalMetabolicFragment();
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, basalMetabolicFragment,
                NutritionSchema.SCREEN_TO_BODY_CALORIES_CALCULATOR_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();
            isHomeFragment = (basalMetabolicFragment instanceof HomeFragment) ? true : false;
          } else if (rs.getString(R.string.navigation_minerals_vitamins).equals(groupTitles.get(groupPosition))) {
            final Fragment vitaminMineralFragment = new VitaminMineralFragment();
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, vitaminMineralFragment, NutritionSchema.SCREEN_TO_MINERALS_AND_VITAMINS);
            ft.addToBackStack(null);
            ft.commit();
            isHomeFragment = (vitaminMineralFragment instanceof HomeFragment) ? true : false;
          } else if (rs.getString(R.string.navigation_diary_events).equals(groupTitles.get(groupPosition))) {

            final Fragment diaryFragment = new DiaryFragment();
            final Bundle args = new Bundle();
            // The diary opened from the drawer gets a null position, unlike the launch case, which
            // passes the intent's "diaryPosition".
            args.putString("diaryPositionGet", null);
            diaryFragment.setArguments(args);

            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, diaryFragment,
                NutritionSchema.SCREEN_TO_DAILY_PROGRESS_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();
            isHomeFragment = (diaryFragment instanceof HomeFragment) ? true : false;
          } else if (rs.getString(R.string.navigation_disclaimer).equals(groupTitles.get(groupPosition))) {

              intent = new Intent(getApplicationContext(), DisclaimerActivity.class);


            // This activity finishes and the disclaimer activity starts in its place, so none of
            // its back stack stays behind it.
            MainActivity.this.finish();
            startActivity(intent);
          }
          else if (rs.getString(R.string.navigation_about_us).equals(groupTitles.get(groupPosition))) {
             intent = new Intent(getApplicationContext(), AboutUsActivity.class);




            // Same finish-then-start hand-off as the disclaimer branch.
            MainActivity.this.finish();
            startActivity(intent);
          }
          else if (rs.getString(R.string.navigation_help).equals(groupTitles.get(groupPosition))) {
            Log.v("HELP ", "showAd()");
            // The help branch calls loadAd again after the common call above, which sends another
            // banner request.
            loadAd();
            adVisible = false;
            final HelpFragment helpFragment = new HelpFragment();
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, helpFragment, NutritionSchema.SCREEN_TO_HELP_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();
          } else if (rs.getString(R.string.navigation_share).equals(groupTitles.get(groupPosition))) {
            // Decodes the banner drawable and writes it through saveBitmap. A null file means only
            // the text and link are shared.
            Bitmap icon = BitmapFactory.decodeResource(rs,
                R.drawable.coc_banner);
            Bitmap originalBitmap = icon;
            File file = saveBitmap(originalBitmap);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType(file != null ? "image/*" : "text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT,
                "");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.drarira.coc&hl=en");
            if (file == null) {
              // The image could not be written, so only the text is shared.
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              // From Android M, a content URI is built through FileProvider with authority
              // "<package>.provider". getUriForFile throws IllegalArgumentException if no provider
              // with that authority covers the banner directory.
              share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MainActivity.this.getApplicationContext(), MainActivity.this.getApplicationContext().getApplicationContext().getPackageName() + ".provider", file));
            } else {
              // Below M, a plain file URI to the saved PNG is shared.
              share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            startActivity(Intent.createChooser(share, "Share Count on Calories"));
          } else if (rs.getString(R.string.navigation_rating).equals(groupTitles.get(groupPosition))) {
            // Opens the store details page for this package through a market: URI. startActivity
            // throws ActivityNotFoundException when no installed app handles that scheme.
            String packageName = MainActivity.this.getApplicationContext().getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
          }
          // The drawer closes only after a matched single-tap group has acted.
          drawerLayout.closeDrawers();
        }
        // Returning false keeps the list's default handling, so groups with children still expand
        // on tap.
        return false;
      }
    });

    // Keeps at most one group expanded. For example, expanding group 2 and then group 5 collapses
    // group 2 and stores 5.
    drawerList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

      // -1 means no group has been expanded yet, so the first expansion collapses nothing.
      int expandedGroup = -1;

      @Override
      public void onGroupExpand(final int groupPosition) {

        // Expanding the already stored group again collapses nothing, because the positions are
        // equal.
        if (expandedGroup != -1 && groupPosition != expandedGroup) {
          drawerList.collapseGroup(expandedGroup);
        }

        expandedGroup = groupPosition;

      }

    });


    // Handle Expandable list view child click event.
    drawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      // Child rows are matched by fixed childPosition indexes, so the order of children
      // DrawerItems returns for each group decides which screen each row opens.
      @Override
      public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
        // Today's date as yyyy-MM-dd; it replaces any launch date before the meal screens below
        // read it.
        selectedMealDate = CommonMethods.getCurrentDateFormatted("yyyy-MM-dd");
        showMainLayout();
        if (rs.getString(R.string.navigation_manage_meal).equals(groupTitles.get(groupPosition))) {
          Log.i(tag, "MANAGE_MEAL Group is loading...");
          loadAd();
          adVisible = false;
          if (childPosition == 0) {
            final Bundle args1 = new Bundle();
            Log.v("ChildView", "Manage Meal view is called");
            // foodId comes from the launch intent, not the click. When it is nonzero, the fragment
            // receives "id" 40 rather than the food id, and a zero foodId sends no arguments.
            int foodId = launchIntent.getIntExtra("foodId", 0);
            final Fragment addMealFragment = new AddMealFragment();
            isHomeFragment = (addMealFragment instanceof HomeFragment) ? true : false;
            if (foodId != 0) {
              args1.putInt("id", 40);
              addMealFragment.setArguments(args1);
              adVisible = true;
            }
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, addMealFragment,
                    NutritionSchema.SCREEN_TO_ADD_MEAL_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          // Meal, vitamin and mineral screens for today get the date just computed as "mealDate",
          // after the 350 ms delay.
          if (childPosition == 1) {
            Log.v("ChildView", "Manage Meal view is called");
            final Bundle mealbundle = new Bundle();
            mealbundle.putString("mealDate", selectedMealDate);
            final Fragment todayFragment = new TodayMealFragment2();
            isHomeFragment = (todayFragment instanceof HomeFragment) ? true : false;
            todayFragment.setArguments(mealbundle);
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, todayFragment, NutritionSchema.SCREEN_TO_VIEW_TODAY_MEAL_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);
          }
          if (childPosition == 2) {
            Log.v("ChildView", "Manage Meal view is called");
            final Bundle todayVitaminBundle = new Bundle();
            todayVitaminBundle.putString("mealDate", selectedMealDate);
            final Fragment todayVitaminsFragment = new TodayVitaminsFragment();
            isHomeFragment = (todayVitaminsFragment instanceof HomeFragment) ? true : false;
            todayVitaminsFragment.setArguments(todayVitaminBundle);
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, todayVitaminsFragment, NutritionSchema.SCREEN_TO_VIEW_TODAY_VITAMINS_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);
          }
          if (childPosition == 3) {
            Log.v("ChildView", "Manage Meal view is called");
            final Bundle todayMineralBundle = new Bundle();
            todayMineralBundle.putString("mealDate", selectedMealDate);
            final Fragment todayMineralFragment = new TodayMineralsFragment();
            isHomeFragment = (todayMineralFragment instanceof HomeFragment) ? true : false;
            todayMineralFragment.setArguments(todayMineralBundle);
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, todayMineralFragment, NutritionSchema.SCREEN_TO_VIEW_TODAY_MINERALS_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);
          }
          // Calendar children 4 to 7 pass ids 44, 45, 46 and 333 to MealCalendarFragment2 and add
          // it without a tag, so back from any of them takes the replace-with-home branch.
          if (childPosition == 4) {
            Log.v("ChildView", "Manage Meal view is called");
            final Bundle viewCalenderBundle = new Bundle();
            viewCalenderBundle.putInt("id", 44);
            final Fragment viewMealCalender = new MealCalendarFragment2();
            isHomeFragment = (viewMealCalender instanceof HomeFragment) ? true : false;
            viewMealCalender.setArguments(viewCalenderBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, viewMealCalender, null);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          if (childPosition == 5) {
            Log.v("ChildView", "Manage Meal view is called");
            final Bundle weeksBundle = new Bundle();
            weeksBundle.putInt("id", 45);
            final Fragment viewWeekly = new MealCalendarFragment2();
            isHomeFragment = (viewWeekly instanceof HomeFragment) ? true : false;
            viewWeekly.setArguments(weeksBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, viewWeekly, null);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          if (childPosition == 6) {
            Log.v("ChildView", "Manage Meal view is called");
            final Bundle monthlyBundle = new Bundle();
            monthlyBundle.putInt("id", 46);
            final Fragment viewMonthly = new MealCalendarFragment2();
            isHomeFragment = (viewMonthly instanceof HomeFragment) ? true : false;
            viewMonthly.setArguments(monthlyBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, viewMonthly, null);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          if (childPosition == 7) {
            Log.v("ChildView", "EDIT Meal view is called");
            final Bundle editMealBundle = new Bundle();
            editMealBundle.putInt("id", 333);
            final Fragment editMealCalender = new MealCalendarFragment2();
            isHomeFragment = (editMealCalender instanceof HomeFragment) ? true : false;
            editMealCalender.setArguments(editMealBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, editMealCalender, null);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
        } else if (rs.getString(R.string.navigation_nutrition).equals(groupTitles.get(groupPosition))) {
          Log.i(tag, "nutrition Group is loading...");
          loadAd();
          adVisible = false;
          // Nutrition children 0 to 5 open FoodListFragment with ids 20 to 25, all under the same
          // tag, which is not in the list that onBackPressed checks.
          if (childPosition == 0) {
            final Bundle nutritionBundle = new Bundle();
            nutritionBundle.putInt("id", 20);
            final Fragment vegNutritionFragment = new FoodListFragment();
            isHomeFragment = (vegNutritionFragment instanceof HomeFragment) ? true : false;
            vegNutritionFragment.setArguments(nutritionBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, vegNutritionFragment,
                    NutritionSchema.SCREEN_TO_NUTRITION_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          if (childPosition == 1) {
            Log.v("ChildView", "Nutrition veg view is called");
            final Bundle nutritionBundle = new Bundle();
            nutritionBundle.putInt("id", 21);
            final Fragment nonVegFragment = new FoodListFragment();
            isHomeFragment = (nonVegFragment instanceof HomeFragment) ? true : false;
            nonVegFragment.setArguments(nutritionBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, nonVegFragment,
                    NutritionSchema.SCREEN_TO_NUTRITION_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          if (childPosition == 2) {
            Log.v("ChildView", "Nutrition nonveg view is called");
            final Bundle nutritionBundle = new Bundle();
            nutritionBundle.putInt("id", 22);
            final Fragment otherFragment = new FoodListFragment();
            isHomeFragment = (otherFragment instanceof HomeFragment) ? true : false;
            otherFragment.setArguments(nutritionBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, otherFragment,
                    NutritionSchema.SCREEN_TO_NUTRITION_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          if (childPosition == 3) {
            Log.v("ChildView", "Nutrition paleo view is called");
            final Bundle nutritionBundle = new Bundle();
            nutritionBundle.putInt("id", 23);
            final Fragment paleoFragment = new FoodListFragment();
            isHomeFragment = (paleoFragment instanceof HomeFragment) ? true : false;
            paleoFragment.setArguments(nutritionBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, paleoFragment,
                    NutritionSchema.SCREEN_TO_NUTRITION_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          if (childPosition == 4) {
            Log.v("ChildView", "Nutrition paleo veg view is called");
            final Bundle nutritionBundle = new Bundle();
            nutritionBundle.putInt("id", 24);
            final Fragment paleoVegFragment = new FoodListFragment();
            isHomeFragment = (paleoVegFragment instanceof HomeFragment) ? true : false;
            paleoVegFragment.setArguments(nutritionBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, paleoVegFragment,
                    NutritionSchema.SCREEN_TO_NUTRITION_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          if (childPosition == 5) {
            Log.v("ChildView", "Nutrition paleo nonveg view is called");
            final Bundle nutritionBundle = new Bundle();
            nutritionBundle.putInt("id", 25);
            final Fragment paleoNonVegFragment = new FoodListFragment();
            isHomeFragment = (paleoNonVegFragment instanceof HomeFragment) ? true : false;
            paleoNonVegFragment.setArguments(nutritionBundle);


            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, paleoNonVegFragment,
                    NutritionSchema.SCREEN_TO_NUTRITION_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
        } else if (rs.getString(R.string.navigation_statistics).equals(groupTitles.get(groupPosition))) {
          Log.i(tag, "statistics Group is loading...");
          loadAd();
          adVisible = false;
          // Statistics children commit immediately, without the 350 ms delay, and store the new
          // fragment in the matching field.
          if (childPosition == 0) {
            Log.v("ChildView", "Nutrition Statistics Progress  view is called");
            progressFragment = new ProgressStatisticsFragment();
            isHomeFragment = (progressFragment instanceof HomeFragment) ? true : false;
            final FragmentTransaction ft0 = getSupportFragmentManager().beginTransaction();
            ft0.replace(R.id.flMain, progressFragment,
                NutritionSchema.screen_to_ProgessStatisticsFrag);
            ft0.addToBackStack(null);
            ft0.commit();
          }
          if (childPosition == 1) {
            Log.v("ChildView", "Nutrition Statistics Meals view is called");
            mealsFragment = new MealStatisticsFragment();
            isHomeFragment = (mealsFragment instanceof HomeFragment) ? true : false;
            final FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
            ft1.replace(R.id.flMain, mealsFragment,
                NutritionSchema.screen_to_meal_stat_frag);
            ft1.addToBackStack(null);
            ft1.commit();
          }
          if (childPosition == 2) {
            Log.v("ChildView", "Nutrition statistics vitamins view is called");
            vitaminsFragment = new VitaminStatisticsFragment();
            isHomeFragment = (vitaminsFragment instanceof HomeFragment) ? true : false;
            final FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
            ft2.replace(R.id.flMain, vitaminsFragment,
                NutritionSchema.screen_to_vitamin_stat_frag);
            ft2.addToBackStack(null);
            ft2.commit();
          }
          if (childPosition == 3) {
            Log.v("ChildView", "Nutrition statistics Minerals view is called");
            // The minerals screen here gets "id" 53, while the launch case 546 opens it with no
            // arguments.
            final Bundle minerlsBundle = new Bundle();
            minerlsBundle.putInt("id", 53);
            mineralsFragment = new MineralsStatisticsFragment();
            isHomeFragment = (mineralsFragment instanceof HomeFragment) ? true : false;
            mineralsFragment.setArguments(minerlsBundle);
            final FragmentTransaction ft8 = getSupportFragmentManager().beginTransaction();
            ft8.replace(R.id.flMain, mineralsFragment,
                NutritionSchema.screen_to_mineral_stat_frag);
            ft8.addToBackStack(null);
            ft8.commit();
          }
          if (childPosition == 4) {

            Log.v("ChildView", "Nutrition statistics avatar view is called");
            subFragment = new StatisticsTabsFragment();
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_AVATAR_STATISTICS_FRAG);
            ft.addToBackStack(null);
            ft.commit();
          }
        } else if (rs.getString(R.string.navigation_my_profile).equals(groupTitles.get(groupPosition))) {
          Log.i(tag, "my_profile Group is loading...");
          loadAd();
          adVisible = false;
          if (childPosition == 0) {
            // loadAd has just made the banner visible. Click handlers run on the UI thread, so
            // runOnUiThread ran its task at once, and hiding here leaves the banner gone for the
            // profile screen.
            hideAd();
            Log.v("ChildView", "view profile view is called hideAd");
            final Fragment profileFragment = new ProfileFragment();
            isHomeFragment = (profileFragment instanceof HomeFragment) ? true : false;
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, profileFragment,
                    NutritionSchema.SCREEN_TO_MY_PROFILE_FRAGMENT);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          // Calendar opened with id 71; the next child passes 72, the same as launch case 72. Both
          // are untagged.
          if (childPosition == 1) {
            Log.v("ChildView", "Nutrition statistics avatar view is called");
            final Bundle dailysnapshotBundle = new Bundle();
            dailysnapshotBundle.putInt("id", 71);
            final Fragment dailysnapshotCalendar = new MealCalendarFragment2();
            isHomeFragment = (dailysnapshotCalendar instanceof HomeFragment) ? true : false;
            dailysnapshotCalendar.setArguments(dailysnapshotBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, dailysnapshotCalendar, null);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
          if (childPosition == 2) {
            Log.v("ChildView", "Nutrition statistics avatar view is called");
            final Bundle weeksnapshotBundle = new Bundle();
            weeksnapshotBundle.putInt("id", 72);
            final Fragment weeksnapshotCalender = new MealCalendarFragment2();
            isHomeFragment = (weeksnapshotCalender instanceof HomeFragment) ? true : false;
            weeksnapshotCalender.setArguments(weeksnapshotBundle);

            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.flMain, weeksnapshotCalender, null);
                ft.addToBackStack(null);
                ft.commit();
              }
            }, 350);

          }
        } else if (rs.getString(R.string.navigation_language).equals(groupTitles.get(groupPosition))) {
          loadAd();
          adVisible = false;
          if (childPosition == 0) {
            Log.v("language ", "tamil=" + getIntent());
            // Stores the language, as code "ta" and value 1 (the English child uses "en" and 2),
            // then restarts this activity. The new instance gets no "activityId" extra, so it
            // opens home in the new language.
            LocaleHelper.setLocale(MainActivity.this, "ta");
            prefsHelper.updateLanguage(1);
            MainActivity.this.finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
          }
          if (childPosition == 1) {
            Log.v("language ", "english=" + getIntent());
            LocaleHelper.setLocale(MainActivity.this, "en");
            prefsHelper.updateLanguage(2);
            MainActivity.this.finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
          }
        } else if (rs.getString(R.string.navigation_diets).equals(groupTitles.get(groupPosition))) {

          loadAd();
          adVisible = false;
          if (childPosition == 0) {
            Log.v("ChildView", "diet view is called " + childPosition);
            subFragment = new DietFragment();
            final Bundle dietBundle = new Bundle();
            // The diet screen receives a single argument whose key is the localized Diets label
            // and whose value is the localized diet name. The reader must build the same key from
            // the same resources, or it will find nothing.
            dietBundle.putString(rs.getString(R.string.navigation_diets), rs.getString(R.string.navigation_paleo));
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            subFragment.setArguments(dietBundle);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_DIET_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();

          }
          if (childPosition == 1) {
            Log.v("ChildView", "diet view is called " + childPosition);
            subFragment = new DietFragment();
            final Bundle dietBundle = new Bundle();
            dietBundle.putString(rs.getString(R.string.navigation_diets), rs.getString(R.string.navigation_atkins));
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            subFragment.setArguments(dietBundle);

            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_DIET_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();
          }
          if (childPosition == 2) {
            Log.v("ChildView", "diet view is called " + childPosition);
            subFragment = new DietFragment();
            final Bundle dietBundle = new Bundle();
            dietBundle.putString(rs.getString(R.string.navigation_diets), rs.getString(R.string.navigation_ketogenic));
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            subFragment.setArguments(dietBundle);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_DIET_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();

          }
          if (childPosition == 3) {
            Log.v("ChildView", "diet view is called " + childPosition);
            subFragment = new DietFragment();
            final Bundle dietBundle = new Bundle();
            dietBundle.putString(rs.getString(R.string.navigation_diets), rs.getString(R.string.navigation_mediteranian));
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            subFragment.setArguments(dietBundle);

            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_DIET_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();

          }
          if (childPosition == 4) {
            Log.v("ChildView", "diet view is called " + childPosition);
            subFragment = new DietFragment();
            final Bundle dietBundle = new Bundle();
            dietBundle.putString(rs.getString(R.string.navigation_diets), rs.getString(R.string.navigation_raw_food));
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            subFragment.setArguments(dietBundle);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_DIET_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();

          }
          if (childPosition == 5) {
            Log.v("ChildView", "diet view is called " + childPosition);
            subFragment = new DietFragment();
            final Bundle dietBundle = new Bundle();
            dietBundle.putString(rs.getString(R.string.navigation_diets), rs.getString(R.string.navigation_south_beach));
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            subFragment.setArguments(dietBundle);

            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_DIET_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();

          }
          if (childPosition == 6) {
            Log.v("ChildView", "diet view is called " + childPosition);
            subFragment = new DietFragment();
            final Bundle dietBundle = new Bundle();
            dietBundle.putString(rs.getString(R.string.navigation_diets), rs.getString(R.string.navigation_vegetarian));
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            subFragment.setArguments(dietBundle);

            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_DIET_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();

          }
          if (childPosition == 7) {
            Log.v("ChildView", "diet view is called " + childPosition);
            subFragment = new DietFragment();
            final Bundle dietBundle = new Bundle();
            dietBundle.putString(rs.getString(R.string.navigation_diets), rs.getString(R.string.navigation_weight_watchers));
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            subFragment.setArguments(dietBundle);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_DIET_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();

          }
          if (childPosition == 8) {
            Log.v("ChildView", "diet view is called " + childPosition);
            subFragment = new DietFragment();
            final Bundle dietBundle = new Bundle();
            dietBundle.putString(rs.getString(R.string.navigation_diets), rs.getString(R.string.navigation_zone));
            isHomeFragment = (subFragment instanceof HomeFragment) ? true : false;
            subFragment.setArguments(dietBundle);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flMain, subFragment,
                NutritionSchema.SCREEN_TO_DIET_FRAGMENT);
            ft.addToBackStack(null);
            ft.commit();
          }


        } else {
          // An unmatched group restarts this activity with activityId 10. No launch case matches
          // 10, so the new instance opens home.
          Intent intent = new Intent(getApplicationContext(), MainActivity.class);
          intent.putExtra("activityId", 10);
          MainActivity.this.finish();
          startActivity(intent);
          Log.i("IllegalArgumentExcepti", "Not supported fragment type");
        }
        // After any child click the drawer closes and the tapped group collapses, so the next open
        // shows the groups folded.
        drawerLayout.closeDrawers();
        drawerList.collapseGroup(groupPosition);

        // Returning false does not consume the click, so the list's default child handling also
        // runs.
        return false;
      }
    });
  }

  /**
   * Returns the "coc_banner" folder under the app's external Pictures directory, creating one
   * level if it is missing. If getExternalFilesDir returns null, File(File, String) treats the
   * path as the relative "coc_banner".
   */
  public static File getBannerDirectory(Context context) {
    File path = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "coc_banner");
    if (!path.exists()) {
      if (path.mkdir()) {
        Log.e("Create Directory", "Main Directory Created : " + path);
      }
    }
    return path;
  }
  /**
   * Only removes the banner from layout; no request is cancelled.
   */
  private void hideAd() {
    adView.setVisibility(View.GONE);
  }
  /**
   * Called before a new screen is placed, so the content area is visible.
   */
  private void showMainLayout() {
    mainLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Writes to the fixed name coc_banner.png, overwriting the previous share image. The quality 100
   * is ignored for PNG, which is lossless. Exceptions are printed and null is returned, so callers
   * can tell whether it was written.
   */
  private File saveBitmap(Bitmap bitmap) {
    // The directory is checked again here, with mkdirs creating any missing parents too.
    File folder = new File(MainActivity.getBannerDirectory(getApplicationContext()).toString());
    if (!folder.exists()) {
      folder.mkdirs();
    }
    String path = folder.toString();
    File file = new File(path, "coc_banner" + ".png");
    FileOutputStream fOut = null;
    try {
      fOut = new FileOutputStream(file);

      // compress returns false when the bitmap cannot be encoded, and then null is returned
      // without flushing. The finally block still closes the stream.
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
        return null;
      }
      fOut.flush();

    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return null;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      // The stream is closed on every exit path once it was opened; it stays null only when
      // FileOutputStream itself threw.
      if (fOut != null) {
        CommonMethods.closeQuietly(fOut);
      }
    }
    return file;
  }

  /**
   * Configure Drawer toggle.
   */
  private void setupDrawerToggle() {

    // The toggle uses app_name as both its open and close accessibility descriptions.
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {


      // Moves the content along with the sliding drawer.
      @Override
      @SuppressLint("NewApi")
      public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);

        // Offset runs from 0 (closed) to 1 (open); for example, a 600 px drawer at offset 0.5
        // shifts the content 300 px.
        float moveFactor = (drawerView.getWidth() * slideOffset);

        // API 11 and later move the content with translationX.
        if (Build.VERSION.SDK_INT >= 11) {
          contentLayout.setTranslationX(moveFactor);
        } else {
          // Older versions play a zero-length animation from the last offset to the new one.
          // fillAfter holds the end position, and lastTranslationX records it as the next start.
          TranslateAnimation anim = new TranslateAnimation(lastTranslationX, moveFactor, 0.0f, 0.0f);
          anim.setDuration(0);
          anim.setFillAfter(true);
          contentLayout.startAnimation(anim);

          lastTranslationX = moveFactor;
        }
      }

      @Override
      public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Asks the activity to rebuild the options menu after the drawer closes.
        invalidateOptionsMenu();

        // onDrawerClosed also hides the soft keyboard using this view's window token.
        hideKeyboard(view);
      }

      @Override
      public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        invalidateOptionsMenu();

      }

    };
    // Shows the drawer indicator in the action bar.
    drawerToggle.setDrawerIndicatorEnabled(true);
    // Set drawer toggle into the drawer layout
    drawerLayout.setDrawerListener(drawerToggle);
  }

  /**
   * When connected, the banner is enabled, shown and sent a fresh request, with any exception
   * logged. Without a network it is hidden. From the UI thread, runOnUiThread runs the task
   * immediately, so the banner is visible before loadAd returns.
   */
  private void loadAd() {
    Log.v("Internet", "showAd");
    if (CommonMethods.isNetworkConnected(this)) {
      Log.v("Internet", "showAd if");
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            Log.v("Internet", "showAd -if-1");
            adView.setEnabled(true);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            Log.v("Internet", "Success -if-1");
          } catch (Exception e) {
            Log.v("Internet", "Error -if-1");
            e.printStackTrace();
          }
        }
      });
    } else {
      Log.v("Internet", "showAd -eles-");
      adView.setVisibility(View.GONE);
    }
  }

  /**
   * Returns the fragment only when findFragmentByTag(tag) is non-null and isVisible() is true,
   * otherwise null. A fragment that fails isVisible() counts as absent. findFragmentByTag is
   * called up to three times.
   */
  public Fragment findFragment(String tag) {
    if (getSupportFragmentManager().findFragmentByTag(tag) != null && getSupportFragmentManager().findFragmentByTag(tag).isVisible()) {
      return getSupportFragmentManager().findFragmentByTag(tag);
    } else {
      return null;
    }
  }

  public void hideKeyboard(View thisView) {

    // The keyboard is hidden for the window that holds thisView; flag 0 adds no conditions.
    InputMethodManager imm = (InputMethodManager)
        getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(thisView.getWindowToken(), 0);

  }
  /**
   * If any listed tagged screen is found, or home holds a VIEW_MEALS child passing isVisible(),
   * back tries the interstitial and returns to home. Otherwise food details gets default back handling and
   * home uses the two-press exit. Any other screen, untagged ones included, is replaced by home.
   */
  @Override
  public void onBackPressed() {
    Log.v("backmethod", "backmethod is called");
    // Null unless a fragment tagged as home is currently visible; it is used only to reach home's
    // child fragments below.
    Fragment homeFragment = findFragment(NutritionSchema.SCREEN_TO_HOME);
    // The last clause treats a VIEW_MEALS child, found through
    // homeFragment.getChildFragmentManager(), like the listed screens.
    if (findFragment(NutritionSchema.SCREEN_TO_DAILY_PROGRESS_FRAGMENT) == null &&
        findFragment(NutritionSchema.SCREEN_TO_DIET_FRAGMENT) == null &&
        findFragment(NutritionSchema.SCREEN_TO_MINERALS_AND_VITAMINS) == null &&
        findFragment(NutritionSchema.SCREEN_TO_BODY_CALORIES_CALCULATOR_FRAGMENT) == null &&
        findFragment(NutritionSchema.SCREEN_TO_MY_PROFILE_FRAGMENT) == null &&
        findFragment(NutritionSchema.SCREEN_FDA_FRAGMENT) == null &&
        findFragment(NutritionSchema.SCREEN_TO_AVATAR_STATISTICS_FRAG) == null &&
        findFragment(NutritionSchema.screen_to_meal_stat_frag) == null &&
        findFragment(NutritionSchema.screen_to_mineral_stat_frag) == null &&
        findFragment(NutritionSchema.screen_to_vitamin_stat_frag) == null &&
        findFragment(NutritionSchema.screen_to_ProgessStatisticsFrag) == null &&
        findFragment(NutritionSchema.SCREEN_TO_BODYFAT_CALCULATOR_FRAGMENT) == null &&
        !(homeFragment != null && homeFragment.getChildFragmentManager().findFragmentByTag(NutritionSchema.SCREEN_TO_VIEW_MEALS_FRAGMENT) != null && homeFragment.getChildFragmentManager().findFragmentByTag(NutritionSchema.SCREEN_TO_VIEW_MEALS_FRAGMENT).isVisible())) {
      // Food details gets the default back behaviour, which pops the last back stack entry.
      if(findFragment(NutritionSchema.SCREEN_TO_FOOD_DETAILS_FRAGMENT) != null) {
        Log.v("backmethod",  NutritionSchema.SCREEN_TO_FOOD_DETAILS_FRAGMENT);
        super.onBackPressed();
      } else if(findFragment(NutritionSchema.SCREEN_TO_HOME) != null) {
        Log.v("backmethod",  NutritionSchema.SCREEN_TO_HOME);
        // A back trace on home: the first press shows the toast and sets the flag false, and the
        // second press finishes. Either way a new HomeFragment is committed afterwards and added
        // to the back stack.
        if(firstBackPress){
          Toast.makeText(this,rs.getString(R.string.press_back_again_to_exit),Toast.LENGTH_SHORT).show();
          firstBackPress = false;
        }else{
          Log.v("backmethod",  "finishmethod is called");
          finish();
        }

        final HomeFragment fragment1 = new HomeFragment();
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flMain, fragment1,
            NutritionSchema.SCREEN_TO_HOME);
        ft.addToBackStack(null);
        ft.commit();
      }else{
        Log.v("backmethod",  "fragment is empty");
        // Reached for screens that are untagged or whose tag is not checked above, such as the
        // nutrition lists and the calendars. Home replaces them and the two-press state is reset.
        final HomeFragment fragment2 = new HomeFragment();
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flMain, fragment2,
            NutritionSchema.SCREEN_TO_HOME);
        ft.addToBackStack(null);
        ft.commit();
        firstBackPress =true;


      }

    } else {
      Log.v("backmethod", "show ads");
      // isLoaded() is checked before show(). When the interstitial is null or isLoaded() is
      // false, nothing is shown and back still goes home.
      if (interstitialAd != null && interstitialAd.isLoaded()) {
        Log.i(tag, "====fullPage====");
        interstitialAd.show();
      }
      // After trying the interstitial, home replaces the listed screen and the two-press exit
      // starts over.
      final HomeFragment fragment1 = new HomeFragment();
      final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.replace(R.id.flMain, fragment1,
          NutritionSchema.SCREEN_TO_HOME);
      ft.addToBackStack(null);
      ft.commit();
      firstBackPress = true;
    }
  }

}
