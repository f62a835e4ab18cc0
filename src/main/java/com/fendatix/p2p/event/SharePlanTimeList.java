/*
 * Event wrapping a list of time entries, kept and returned by reference, so either side's later
 * changes show through.
 */
package com.fendatix.p2p.event;

import com.fendatix.p2p.bean.SharePlanAddTimeBean;

import java.util.List;

/**
 * @class describe 共享计划时间列表通知
 */
public class SharePlanTimeList {
    private List<SharePlanAddTimeBean> items;

    public SharePlanTimeList(List<SharePlanAddTimeBean> items) {
      this.items = items;
    }

    public List<SharePlanAddTimeBean> getItems() {
      return items;
    }
  }
