// Stands in for the agenda calendar library's event type: what the agenda lists and reports when
// one is tapped.
package com.github.welsalix.agendacalendarview.model;

import java.util.Date;

public interface EventModel {
    EventModel copy();

    Date getDate();
}
