/*
 * Shows avatar images full screen in a ViewPager, starting at the page given by the position
 * extra. The file names come from the avatarFileNames extra, and back press returns to
 * MainActivity with activityId 542.
 */
package com.drarira.coc.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.drarira.coc.R;

import app.adapter.FullScreenImagePagerAdapter;
import app.data.CommonMethods;

import java.util.Arrays;

public class AvatarFullScreenActivity extends Activity {

    @Override
    public void onBackPressed() {
        Log.v("backmethod1", "backmethod is called");
        Intent i = new Intent(this, MainActivity.class);
        // MainActivity receives this activityId whenever the user leaves this screen.
        i.putExtra("activityId", 542);
        finish();
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(getApplicationContext());
        setContentView(R.layout.activity_avatar_fullscreen_view);
        Intent intent = getIntent();
        // getExtras is used without a null check, so the launching intent must carry extras;
        // position falls back to 0 when absent.
        int position = intent.getExtras().getInt("position", 0);

        String[] avatarFileNames = intent.getExtras().getStringArray("avatarFileNames");
        Log.v("", Arrays.deepToString(avatarFileNames));

        ViewPager pager = findViewById(R.id.vpAvatarFullScreen);
        // The adapter receives a fixed-size list view over the array passed in the intent.
        pager.setAdapter(new FullScreenImagePagerAdapter(this, Arrays.asList(avatarFileNames)));
        pager.setCurrentItem(position);
    }
}
