/*
 * Parent item for the expandable meal list, holding a display name, the MealDetail children, a
 * date and a count; the list library reads the children through getChildList.
 */
package app.ui;

import app.model.MealDetail;

import java.util.List;

public class MealGroup implements com.bignerdranch.expandablerecyclerview.model.Parent<MealDetail> {

    String name;
    List<MealDetail> children;
    String date;
    Integer count;

    /**
     * This constructor leaves every field null, and GroupViewHolder.bind loops over getChildList,
     * so a group built this way cannot be bound.
     */
    public MealGroup(){}
    public MealGroup(String name, List<MealDetail> mealDetails, String date,Integer count) {
        this.name = name;
        this.children = mealDetails;
        this.date = date;
        this.count = count;
    }

    @Override
    public List<MealDetail> getChildList() {
        return children;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every group starts collapsed.
        return false;
    }

    public Integer getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }
}
