package com.fendatix.p2p.widget;

import android.view.View;

import com.fendatix.p2p.R;

/**
 * 出租设置步骤条(@layout/include_share_plan_step)。processMode 0 is the whole flow, three steps
 * (保险信息, 车辆信息, 出租信息); any other mode skips the insurance step and shows two.
 */
public class StepIndicator {

    private final View[] steps;
    private final View[] lines;

    public StepIndicator(View stepLayout, int processMode) {
        View insurance = stepLayout.findViewById(R.id.tv_step_insurance);
        View insuranceLine = stepLayout.findViewById(R.id.line_step_insurance);
        View carInfo = stepLayout.findViewById(R.id.tv_step_car_info);
        View rentLine = stepLayout.findViewById(R.id.line_step_rent_info);
        View rentInfo = stepLayout.findViewById(R.id.tv_step_rent_info);
        if (processMode == 0) {
            insurance.setVisibility(View.VISIBLE);
            insuranceLine.setVisibility(View.VISIBLE);
            steps = new View[]{insurance, carInfo, rentInfo};
            // lines[i] is the connector before step i, so the first step has none and both arrays
            // keep the same length.
            lines = new View[]{null, insuranceLine, rentLine};
        } else {
            insurance.setVisibility(View.GONE);
            insuranceLine.setVisibility(View.GONE);
            steps = new View[]{carInfo, rentInfo};
            lines = new View[]{null, rentLine};
        }
    }

    /**
     * Marks the steps up to and including the given one (counted from 0) as reached.
     */
    public void setCurrentStep(int step) {
        // A negative step clears every step and one past the last selects all. Each connector
        // follows the step it leads into, e.g. step 1 in mode 0 selects carInfo and the insurance
        // line.
        for (int i = 0; i < steps.length; i++) {
            steps[i].setSelected(i <= step);
            if (lines[i] != null) {
                lines[i].setSelected(i <= step);
            }
        }
    }
}
