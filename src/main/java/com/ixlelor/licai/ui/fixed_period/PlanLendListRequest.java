package com.ixlelor.licai.ui.fixed_period;

import com.ixlelor.pageListview.RequestPageLoader;

/**
 * Loads one page of the lends of a fixed-period plan (user/planLendList).
 */
public class PlanLendListRequest extends RequestPageLoader {
    private final String planId;

    public PlanLendListRequest(String planId) {
        super("user", "planLendList", PageResult.class);
        this.planId = planId;
    }

    @Override
    protected String[] pageParams() {
        return new String[]{"plan_id", planId};
    }
}
