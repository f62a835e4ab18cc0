package com.fendatix.lib.bean;

import java.util.List;

/**
 * One page of a list: its rows, and whether another page follows.
 */
public class PageResponse<T> {

    /**
     * May be null; ListResponseHelper.getList turns that into an empty list.
     */
    private List<T> list;
    private boolean hasMore;

    public List<T> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
