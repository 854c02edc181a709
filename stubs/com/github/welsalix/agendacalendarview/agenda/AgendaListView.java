// Stands in for the agenda calendar library's AgendaListView: the list holding the event rows.
package com.github.welsalix.agendacalendarview.agenda;

import android.content.Context;
import android.widget.ListView;

public class AgendaListView extends ListView {
    public AgendaListView(Context context) {
        super(context);
    }
}
