/*
 * Builds the navigation drawer's grouped menu as an ordered map from each localized parent label
 * to its list of child labels. The method first switches a context to the saved app language. It
 * then reads the parent label array and several child arrays from that context's resources and
 * pairs them by fixed position. The localized context and its resources are kept in static fields,
 * and every call overwrites them.
 */
package app.drawer;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DrawerItems {
    /**
     * Only getDrawerItemMap writes and reads these two fields, and each call replaces what the
     * previous call stored.
     */
    private static Context appContext;
    private static Resources resources;

    /**
     * A LinkedHashMap keeps insertion order, so the drawer lists its groups in the order of the
     * puts below. Each call returns a new map.
     */
    public static Map<String, List<String>> getDrawerItemMap(Context context) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        // Logs the saved language code before the locale switch happens.
        Log.v("language ex", LocaleHelper.getLanguage(context));

         //Used for interchanging the language
        appContext = LocaleHelper.setLocale(context, LocaleHelper.getLanguage(context));
        // Labels must be read from the localized context's resources rather than the passed
        // context, or they would come out in the device language.
        resources = appContext.getResources();
        // The parent array needs at least 17 entries, for indices 0 to 16, or one of the get calls
        // below throws IndexOutOfBoundsException.
        List<String> parentItemNames =Arrays.asList(resources.getStringArray(R.array.drawerItemParent));
        // Each index ties one position in the parent array to one child list, so reordering the
        // string array means changing these numbers too.
        int langNameIndex=0,myFoodNameIndex=1,nutritionSummaryNameIndex=2,mealNameIndex=3,statsNameIndex=4,favoritesNameIndex=5,
                myProfileNameIndex=6,logInNameIndex=7,logOutNameIndex=8,weightNameIndex=9,dietIndex=10,investigationNameIndex=11,referencesIndex=12,versionIndex=13,
                feedbackIndex=14,privacyPolicyIndex=15,logoutIndex=16;
        // parent items without sub items get an empty list
        List<String> languageSubItemList = Arrays.asList(resources.getStringArray(R.array.drawerItemLanguageChildren));
        List<String> myFoodSubItemList = new ArrayList<>();
        // Lists made with Arrays.asList are fixed-size, while the empty ones are ArrayLists, so
        // callers can add items only to the childless groups.
        List<String> myNutritionSubItemList = Arrays.asList(resources.getStringArray(R.array.drawerItemNutritionChildren));
        List<String> mealSubItemList = Arrays.asList(resources.getStringArray(R.array.drawerItemManageMealChildren));
        List<String> statisticsSubItemList = Arrays.asList(resources.getStringArray(R.array.drawerItemStatisticsChildren));
        List<String> favoritesSubItemList = new ArrayList<>();
        List<String> myProfileSubItemList = Arrays.asList(resources.getStringArray(R.array.drawerItemMyProfileChildren));
        List<String> logInSubItemList = new ArrayList<>();
        List<String> logOutSubItemList = new ArrayList<>();
        List<String> weightSubItemList = new ArrayList<>();
        List<String> dietSubItemList = Arrays.asList(resources.getStringArray(R.array.dietChildren));
        List<String> investigationSubItemList = new ArrayList<>();
        List<String> referencesSubItemList = new ArrayList<>();
        List<String> versionChildItems = new ArrayList<>();
        List<String> feedbackSubItemList = new ArrayList<>();
        List<String> privacyPolicySubItemList = new ArrayList<>();
        List<String> logoutSubItemList = new ArrayList<>();

        // If two parent labels are the same string, the later put replaces the earlier list but
        // keeps the first position, and the map then holds fewer than 17 groups.
        result.put(parentItemNames.get(langNameIndex), languageSubItemList);
        result.put(parentItemNames.get(myFoodNameIndex), myFoodSubItemList);
        result.put(parentItemNames.get(nutritionSummaryNameIndex), myNutritionSubItemList);
        result.put(parentItemNames.get(mealNameIndex),mealSubItemList);
        result.put(parentItemNames.get(statsNameIndex), statisticsSubItemList);
        result.put(parentItemNames.get(favoritesNameIndex), favoritesSubItemList);
        result.put(parentItemNames.get(myProfileNameIndex), myProfileSubItemList);
        result.put(parentItemNames.get(logInNameIndex), logInSubItemList);
        result.put(parentItemNames.get(logOutNameIndex), logOutSubItemList);
        result.put(parentItemNames.get(weightNameIndex), weightSubItemList);
        result.put(parentItemNames.get(dietIndex), dietSubItemList);
        result.put(parentItemNames.get(investigationNameIndex), investigationSubItemList);
        result.put(parentItemNames.get(referencesIndex),referencesSubItemList);
        result.put(parentItemNames.get(versionIndex), versionChildItems);
        result.put(parentItemNames.get(feedbackIndex), feedbackSubItemList);
        result.put(parentItemNames.get(privacyPolicyIndex), privacyPolicySubItemList);
        result.put(parentItemNames.get(logoutIndex), logoutSubItemList);

        return result;
    }
}
