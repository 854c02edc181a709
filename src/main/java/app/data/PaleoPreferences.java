/*
 * Stores and reads strings about foods being added, in the "TamilPaleoPref" preferences file,
 * along with a flag. saveAddedFoods sets the flag that isAddingFood reports, and clear wipes
 * everything.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PaleoPreferences {



        // Context
        Context context;
        SharedPreferences preferences;
        /**
         * A single editor made in the constructor serves every write. Each write method ends with
         * commit, which writes synchronously before returning.
         */
        SharedPreferences.Editor editor;
        int mode=0;


    public PaleoPreferences(Context con) {
        this.context=con;
        preferences=context.getSharedPreferences("TamilPaleoPref", mode);
        editor=preferences.edit();

    }



        public void clear(){
            editor.clear();
            editor.commit();
        }

        /**
         * Reads only map keys 1 and 2; a missing key yields null from Map.get.
         */
        public void saveAddedFoods(Map<Integer,String> addedFoods) {

            editor.putBoolean("IsAddFood",true);

            editor.putString("addedFoodIds",addedFoods.get(1));
            editor.putString("addedFoodsIntakeQtys",addedFoods.get(2));

            editor.commit();
        }


        /**
         * Returns four keys. saveAddedFoods writes only the first two, and any absent key comes
         * back null.
         */
        public HashMap<String, String> getAddedFoods() {

            HashMap<String, String> addedFoods=new HashMap<>();

            addedFoods.put("addedFoodIds",preferences.getString("addedFoodIds", null));
            addedFoods.put("addedFoodsIntakeQtys",preferences.getString("addedFoodsIntakeQtys", null));
            addedFoods.put("addedFoodsIntakeSubQtys",preferences.getString("addedFoodsIntakeSubQtys", null));
            addedFoods.put("addedFoodsIntakeValues",preferences.getString("addedFoodsIntakeValues", null));
            return  addedFoods;
        }

        public boolean isAddingFood()
        {
            // False until saveAddedFoods runs, and false again after clear.
            return preferences.getBoolean("IsAddFood", false);
        }




}
