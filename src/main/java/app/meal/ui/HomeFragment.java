/*
 * Builds the home screen: it inflates the layout, picks a random background, labels five cards
 * with strings from a context set to the stored language, and wires each card to onClick or to its
 * own listener. A click either finishes the host activity and starts another with an activityId
 * extra, or swaps a child fragment into main_content on the back stack. Before swapping, it checks
 * that the database or the avatar folder has content. Holding the long-press area down hides all
 * cards until release. When the network is up and a current user exists, a device id is chosen and
 * a PostDataTask is started.
 */
package app.meal.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.NutritionInfo;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Serves as the shared click listener for the cards. context, resources and helper are set in
 * onCreateView and read by every listener, so none of them work before the view is created.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag only; onClick declares a local of the same name for the fragment tag, which hides
     * this field there.
     */
    private String tag = "HomeFragment";
    /**
     * Starts as an empty NutritionInfo but is overwritten by helper.getCurrentUser() in
     * onCreateView, and the network branch treats null as no user.
     */
    NutritionInfo settings=new NutritionInfo();
    Context context, appContext;
    Resources resources;
    TamilPaleoDatabase helper;
    /**
     * Placeholder device id; on a non-emulator device onCreateView replaces it with the secure
     * Android id.
     */
    String androidId="emlutor";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        Log.i(tag, "Inside the class...");
        context = getContext();
        // Strings are read from appContext, whose configuration carries the stored language, while
        // the plain context serves the database, toasts and intents.
        appContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = appContext.getResources();
        helper = TamilPaleoDatabase.getInstance(context);

        Log.v("language ","tamil=After="+LocaleHelper.getLanguage(context));
        settings=helper.getCurrentUser();

        LinearLayout nested_content = view.findViewById(R.id.nested_home_bg);

        TypedArray imgs = getResources().obtainTypedArray(R.array.home_bg_Images);
        Random rand = new Random();
        // nextInt throws when the bound is zero, so home_bg_Images needs at least one entry; with
        // three images rndInt is 0, 1 or 2.
        int rndInt = rand.nextInt(imgs.length());
        int resId = imgs.getResourceId(rndInt, -1);
        // The resource id is read before recycle, since a TypedArray must not be touched once it
        // is returned.
        imgs.recycle();
        nested_content.setBackgroundResource(resId);

        final LinearLayout nutritionCard = view.findViewById(R.id.nutrition_card);
        final LinearLayout favoriteCard = view.findViewById(R.id.favorite_card);
        final LinearLayout viewMealCard = view.findViewById(R.id.view_meal_card);
        final LinearLayout viewAvatarCard = view.findViewById(R.id.view_avatar);
        final LinearLayout addMealCard = view.findViewById(R.id.add_meal_home);

        TextView nutritionText=(TextView) view.findViewById(R.id.nutrition);
        TextView addMealText=(TextView) view.findViewById(R.id.add_meal);
        TextView viewMealText=(TextView) view.findViewById(R.id.view_meals);
        TextView favoriteMealText=(TextView) view.findViewById(R.id.favorite_meal);
        TextView viewAvatarText=(TextView) view.findViewById(R.id.view_avatarTxt);

        // Labels are set in code from the localised resources so they follow the language stored
        // by LocaleHelper rather than the device default.
        nutritionText.setText(resources.getString(R.string.nutrition));
        addMealText.setText(resources.getString(R.string.lbl_add_meal_title));
        viewMealText.setText(resources.getString(R.string.view_meals));
        favoriteMealText.setText(resources.getString(R.string.favorite_meal));
        viewAvatarText.setText(resources.getString(R.string.view_avatar));

        LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.linearLayout);
        layout.setVisibility(View.VISIBLE);

        // favoriteCard gets its own listener further down, which replaces this one, so the switch
        // in onClick never receives favorite_card.
        nutritionCard.setOnClickListener(this);
        favoriteCard.setOnClickListener(this);
        viewMealCard.setOnClickListener(this);
        viewAvatarCard.setOnClickListener(this);
        addMealCard.setOnClickListener(this);

        LinearLayout longPress = view.findViewById(R.id.long_press_home);
        // Pressing the long_press_home area hides all five cards, and lifting or cancelling shows
        // them again. Returning true on down keeps the gesture's later events coming here; moves
        // return false and leave visibility unchanged.
        longPress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int visible=View.VISIBLE;
                int action = event.getAction();

                if (action == MotionEvent.ACTION_DOWN) {
                    visible=View.GONE;

                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    visible=View.VISIBLE;
                } else {

                    return false;
                }

                nutritionCard.setVisibility(visible);
                favoriteCard.setVisibility(visible);
                viewMealCard.setVisibility(visible);
                viewAvatarCard.setVisibility(visible);
                addMealCard.setVisibility(visible);

                return true;
            }
        });

        favoriteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count of the first favorite column decides the path: zero shows a toast, and
                // anything above opens FavoriteMealFragment in main_content on the back stack so
                // Back returns here.
                int countFavoriteMeal = helper.queryInteger("SELECT count(" + NutritionSchema.TABLE_FAVORITE_MEAL_ATTRIBUTES[0] + ") FROM favorite_meal;");
                if (countFavoriteMeal > 0) {

                    Fragment favoriteFragment = new FavoriteMealFragment();
                    androidx.fragment.app.FragmentTransaction tran = getChildFragmentManager().beginTransaction();
                    tran.replace(R.id.main_content, favoriteFragment, NutritionSchema.SCREEN_TO_MEALS);
                    tran.addToBackStack(null);
                    tran.commit();

                } else {
                    Toast.makeText(context, resources.getString(R.string.no_favorite_meal_added), Toast.LENGTH_LONG).show();
                }
            }
        });

        // The device id and the task run only when online and a current user exists; offline,
        // neither runs.
        if (CommonMethods.isNetworkConnected(context)) {
            if (settings!=null) {

                // emulators keep the placeholder id
                if (Build.FINGERPRINT.startsWith("generic")) {
                    androidId = "emlutor";
                }else{
                    // Outside emulators the id comes from Settings.Secure.ANDROID_ID.
                    androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }

                Log.i("android_id", androidId);

                PostDataTask postDataTask = new PostDataTask();
                postDataTask.execute();
            }

        }

        ImageView about_us = (ImageView) view.findViewById(R.id.about_us);
        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The host activity is finished before the new one starts, so it is not left below
                // About Us on the back stack; the disclaimer listener follows the same order.
                Intent intent=new Intent(context,com.drarira.coc.main.AboutUsActivity.class);
                ((Activity)context).finish();
                startActivity(intent);
            }
        });

        ImageView disclaimer=(ImageView) view.findViewById(R.id.disclaimer);
        disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,com.drarira.coc.main.DisclaimerActivity.class);
                ((Activity)context).finish();
                startActivity(intent);
            }
        });

        ImageView rating=(ImageView) view.findViewById(R.id.rating_coc);
        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Opens the store listing for this app's own package name through a market:
                    // URI.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" +  getContext().getPackageName())));
            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {

        // Defaults: a plain Fragment under the home tag. Only the view_meal_card case with meals
        // and the avatar case with a file replace them, and the transaction at the end runs only
        // when the fragment was replaced.
        Fragment temp_fragment = new Fragment();
        String tag = NutritionSchema.SCREEN_TO_HOME;
        Intent intent;
        Context navigateCtx;

        switch (view.getId()) {

            case R.id.nutrition_card:

                // Finishes the host activity, then starts MainActivity with activityId 55;
                // getContext() returns the same host, so the reassignment does not change the
                // target.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("activityId",55);
                navigateCtx = context;
                ((Activity)navigateCtx).finish();
                navigateCtx=getContext();
                navigateCtx.startActivity(intent);

                break;

            case R.id.view_meal_card:

                // Any row in tbl_meal_master selects MealCalendarFragment with its own tag; with
                // none, the default stays, so only the toast shows and no transaction runs.
                int count = helper.queryInteger("SELECT count(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[0] + ") FROM tbl_meal_master;");
                Log.i("MEAL_MASTERcount",""+count);
                if(count>0) {
                    temp_fragment = new MealCalendarFragment();
                    tag = NutritionSchema.SCREEN_TO_VIEW_MEALS_FRAGMENT;
                }else {

                    Toast.makeText(getContext(), resources.getString(R.string.no_meals_added), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.view_avatar:

                Log.i("view_avatar","view_avatar");
                File filesDir=CommonMethods.getFilesDirectory(context);
                File pictureDirBasicParent = new File( filesDir.toString()+ File.separator+"avatar");

                // list() returns null when the path is not a directory or cannot be read, so null
                // is checked before the length.
                if(pictureDirBasicParent.exists() && pictureDirBasicParent.list()!=null &&  pictureDirBasicParent.list().length>0) {
                    List<String> avatarBasicList=Arrays.asList(pictureDirBasicParent.list());

                    File pictureDirBasic = null;
                    String avatar=null;

                    List<File> todayList = null;
                    // Each entry under avatar is treated as a folder, and one with files sets
                    // avatar to its first listed file. After the loop, avatar holds that name from
                    // the last non-empty folder, and it stays null if every entry is empty or a
                    // plain file.
                    for (String s : avatarBasicList) {

                        pictureDirBasic = new File( pictureDirBasicParent.toString()+File.separator + s);
                        if(pictureDirBasic.exists() && pictureDirBasic.list()!=null &&  pictureDirBasic.list().length>0) {
                            todayList = Arrays.asList(pictureDirBasic.listFiles());

                            for (File file : todayList) {
                                Log.i("view_avatar-3-",file.getName());
                                avatar=file.getName();
                                break;//once only
                            }

                        }

                    }
                    // A found file opens AvatarGalleryFragment through the shared transaction.
                    // Otherwise the toast shows and MainActivity starts with activityId 72, which
                    // is also the path when the avatar folder is missing or empty.
                    if(avatar!=null && !avatar.isEmpty()) {

                        temp_fragment = new AvatarGalleryFragment();
                    }else {
                        Toast.makeText(context, resources.getString(R.string.no_avatar_added), Toast.LENGTH_LONG).show();
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra("activityId",72);
                        navigateCtx = context;
                        ((Activity)navigateCtx).finish();
                        navigateCtx=context;
                        navigateCtx.startActivity(intent);

                    }

                }else {

                    Toast.makeText(context, resources.getString(R.string.no_avatar_added), Toast.LENGTH_LONG).show();
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("activityId",72);
                    navigateCtx = context;
                    ((Activity)navigateCtx).finish();
                    navigateCtx=context;
                    navigateCtx.startActivity(intent);

                }



                break;

            case R.id.add_meal_home:

                // Add meal finishes the host and starts MainActivity with activityId 40.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("activityId",40);
                navigateCtx = getContext();
                    ((Activity)navigateCtx).finish();
                    navigateCtx=getContext();
                    navigateCtx.startActivity(intent);
                break;
        }

        Log.v("homefragment tag", tag);
        // getClass() is compared exactly, so no subclass matches Fragment.class; branches that
        // only started an activity or showed a toast also stop here.
        if (temp_fragment.getClass() == Fragment.class) {
            return;
        }
        // The child fragment manager places the replacement in main_content and pushes it on the
        // back stack so Back restores the previous child.
        androidx.fragment.app.FragmentTransaction tran = getChildFragmentManager().beginTransaction();
        tran.replace(R.id.main_content, temp_fragment, tag);
        tran.addToBackStack(null);
        tran.commit();
    }

    @SuppressLint("StaticFieldLeak")
    class PostDataTask extends AsyncTask<String, String, String> {

        /**
         * Built in onPreExecute on the main thread by appending an ampersand and a URL-encoded
         * key.
         */
        String payload = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // UTF-8 is a charset every Java platform must support; if the checked exception
                // were thrown anyway, it is only logged and payload stays empty.
                payload += "&" + URLEncoder.encode("data", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.d("Error :", e.getMessage().toString());
            }
        }

        protected String doInBackground(String... args) {
            return null;
        }

        protected void onProgressUpdate(String... progress) {

        }

        @Override
        protected void onPostExecute(String jsonStr) {

        }

    }
}
