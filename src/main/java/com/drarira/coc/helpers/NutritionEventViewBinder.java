/*
 * Fills the agenda event layout from a NutritionEvent. The title, fat, carbs and protein strings
 * go into their text views, and the macro row is hidden when all three are empty. The title color
 * depends on whether the title matches the no-events string resource. The description container
 * takes the event's own color as its background.
 */
package com.drarira.coc.helpers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarira.coc.R;

public class NutritionEventViewBinder extends com.github.welsalix.agendacalendarview.cell.BaseCell<NutritionEvent> {

    @Override
    public int getLayoutId() {
        return R.layout.view_agenda_drawable_event;
    }

    @Override
    public Class<NutritionEvent> getModelClass() {
        return NutritionEvent.class;
    }

    @Override
    public void bindView(View view, NutritionEvent object) {
        // Event View needs to configured from one xml
        TextView textView = (TextView) view.findViewById(R.id.view_agenda_event_title);
        TextView textView_fats = (TextView) view.findViewById(R.id.view_agenda_event_fats);
        LinearLayout descriptionContainer = (LinearLayout) view.findViewById(R.id.view_agenda_event_description_container);
        LinearLayout placeContainer = (LinearLayout) view.findViewById(R.id.view_agenda_event_location_container);
        TextView textViewLocation_carbs = (TextView) view.findViewById(R.id.view_agenda_event_carbs);
        TextView textViewLocation_proteins = (TextView) view.findViewById(R.id.view_agenda_event_proteins);
        // The description container is set visible on every bind, whatever state the view had
        // before.
        descriptionContainer.setVisibility(View.VISIBLE);

        textView.setTextColor(view.getResources().getColor(android.R.color.black));
        textView.setText(object.getTitle());
        textView_fats.setText(object.getFat());
        textViewLocation_carbs.setText(object.getCarbs());
        textViewLocation_proteins.setText(object.getProtein());
        // The macro row is hidden only when fat, carbs and protein all have length zero. For
        // example, fat "", carbs "12g" and protein "" still keep it visible.
        if (!(object.getFat().length() > 0 || object.getCarbs().length() > 0 || object.getProtein().length() > 0))
            placeContainer.setVisibility(View.GONE);
        else{
            placeContainer.setVisibility(View.VISIBLE);
            textView_fats.setText(object.getFat());
            textViewLocation_carbs.setText(object.getCarbs());
            textViewLocation_proteins.setText(object.getProtein());
        }

        // -- STYLE FOR EVENT CELL -----------------------------------------------------------------

        if (object.getTitle().equals(view.getResources().getString(R.string.agenda_event_no_events))) {
            // A title equal to the no-events string resource gets white text, and any other title
            // gets the theme text color. Either one replaces the black set above.
            textView.setTextColor(view.getResources().getColor(android.R.color.white));
        } else {
            textView.setTextColor(view.getResources().getColor(R.color.theme_text_icons));
        }

        // The background comes from the event itself, so each event can have its own color.
        descriptionContainer.setBackgroundColor(object.getColor());

        // Only the fat text gets a color here, so carbs and protein keep whatever color the layout
        // defines.
        textView_fats.setTextColor(view.getResources().getColor(R.color.theme_text_icons));
    }
}
