// Stands in for the agenda calendar library's layout resources: EventCell's row layout is the
// app's own res/layout/event_cell.xml.
package com.github.welsalix.agendacalendarview;

import com.drarira.coc.R;

public final class LayoutRes {
    public static final int event_cell = R.layout.event_cell;
}
