/*
 * Builds the nutrient pages for one food. Page indexes 0 to 7 select the calorie, carbohydrate,
 * fat, protein, vitamin, mineral, sterol and other-nutrient fragments, and any higher index
 * selects a FoodIdFragment. Every page gets the same arguments, the food id and the amount given
 * to the constructor, so all pages describe the same food.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.meal.ui.CalorieInformationFragment;
import app.meal.ui.CarbohydratesFragment;
import app.meal.ui.FatsFragment;
import app.meal.ui.FoodIdFragment;
import app.meal.ui.MineralsFragment;
import app.meal.ui.OtherNutrientsFragment;
import app.meal.ui.ProteinFragment;
import app.meal.ui.SterolsFragment;
import app.meal.ui.VitaminsFragment;

public class FoodDetailPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Reported as the page count; any count above 8 makes the extra pages FoodIdFragments.
     */
    int pageCount;
    int foodId;
    String foodAmount;
    public FoodDetailPagerAdapter(FragmentManager fm, int count, int foodId, String foodAmount) {
        super(fm);
        this.pageCount = count;
        this.foodId = foodId;
        this.foodAmount = foodAmount;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = new CalorieInformationFragment();
                break;
            case 1:
                fragment = new CarbohydratesFragment();
                break;
            case 2:
                fragment = new FatsFragment();
                break;
            case 3:
                fragment = new ProteinFragment();
                break;
            case 4:
                fragment = new VitaminsFragment();
                break;
            case 5:
                fragment = new MineralsFragment();
                break;
            case 6:
                fragment = new SterolsFragment();
                break;
            case 7:
                fragment =  new OtherNutrientsFragment();
                break;   
            default:
                fragment =  new FoodIdFragment();
                break;
        }
        // A new Bundle is made for each fragment, with the keys foodId and foodAmount. Because the
        // default branch always assigns a fragment, fragment is never null here.
        Bundle bundle = new Bundle();
        bundle.putInt("foodId", foodId);
        bundle.putString("foodAmount", foodAmount);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
