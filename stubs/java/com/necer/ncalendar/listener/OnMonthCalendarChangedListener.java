// Stand-in for NCalendar (com.necer.ncalendar, modified copy, not served):
// com.necer.ncalendar.listener.OnMonthCalendarChangedListener, told the selected date.
package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnMonthCalendarChangedListener {
    void onMonthCalendarChanged(DateTime dateTime);
}
