/*
 * Reads a paged server answer while tolerating nulls. An answer counts only when it is non-null,
 * successful and carries data. Otherwise hasMore is false and getList yields an empty list.
 */
package com.fendatix.lib.base.list;

import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a page answer.
 */
public class ListResponseHelper {

    public static <T> boolean isValid(BaseResponse<PageResponse<T>> response) {
        return response != null && response.isSuccess() && response.getData() != null;
    }

    public static <T> boolean hasMore(BaseResponse<PageResponse<T>> response) {
        return isValid(response) && response.getData().isHasMore();
    }

    public static <T> List<T> getList(BaseResponse<PageResponse<T>> response) {
        List<T> list = isValid(response) ? response.getData().getList() : null;
        // Never null, so callers can pass the result straight to onRefreshData or onLoadMoreData.
        return list != null ? list : new ArrayList<T>();
    }
}
