// Stand-in for the app's modified NCalendar (not served; in no upstream commit):
// com.necer.ncalendar.listener.OnMonthPageChangedListener, told that the shown month changed.
package com.necer.ncalendar.listener;

public interface OnMonthPageChangedListener {
    void onMonthPageChanged();
}
