/*
 * Asks the user to confirm clearing the meal being built in an AddMealFragment. On click it shows
 * an alert whose texts come from the fragment's localized resources. OK hands off to
 * ClearMealConfirmListener, which reaches back through this listener's fields, and Cancel only
 * closes the dialog.
 */
package app.meal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.drarira.coc.R;

class ClearMealClickListener implements View.OnClickListener {
    /**
     * These fields are package-visible because ClearMealConfirmListener reads them.
     */
    final AddMealFragment fragment;
    final  View anchorView;
    ClearMealClickListener(AddMealFragment fragment,View anchorView){
        super();
        this.fragment=fragment;
        this.anchorView=anchorView;
    }
    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(fragment.resources.getString(R.string.lbl_clear_meal))
                .setMessage(fragment.resources.getString(R.string.lbl_are_you_sure_clear))
                .setPositiveButton(fragment.resources.getString(R.string.lbl_ok),new ClearMealConfirmListener(ClearMealClickListener.this))
                .setNegativeButton(fragment.resources.getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the dialog without touching any meal state.
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.ic_alert).show();

    }

}
