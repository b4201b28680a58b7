/*
 * Sticky event carrying scanned data as a search string, which stays null until setSearchData is
 * called.
 */
package com.alvolix.distributor.entity.eventbus;

public class ScanToSearchEvent extends BaseEvent {

    private String searchData;

    public String getSearchData() {
        return searchData;
    }

    public void setSearchData(String searchData) {
        this.searchData = searchData;
    }
}
