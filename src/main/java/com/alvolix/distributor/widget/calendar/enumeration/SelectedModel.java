package com.alvolix.distributor.widget.calendar.enumeration;

/**
 * How a calendar selects dates.
 */
public enum SelectedModel {
    /** A date is always selected: the initial date at first, the same day of the month after a page turn. */
    SINGLE_SELECTED,
    /** Nothing is selected until a date is tapped; page turns keep the selection where it was. */
    SINGLE_UNSELECTED
}
