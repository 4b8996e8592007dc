package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Dialog;

import app.ui.adapter.ItemAdapter;

/**
 * Edits the signed-in employee's own file (from WorkerActivity with "json", "modify" and
 * "modifySelf"); the employee form of AddEmployeeActivity. The department callbacks reach its
 * views through the accessors below.
 */
public class AddWorkerByHand2Activity extends AddEmployeeActivity {

    /**
     * Static accessors take the activity explicitly so callbacks holding a reference can reach its
     * inherited fields.
     */
    public static String getJsonTag(AddWorkerByHand2Activity activity) {
        return activity.logTag;
    }

    public static ItemAdapter getDepartmentAdapter(AddWorkerByHand2Activity activity) {
        return activity.employeeAdapter;
    }

    public static Dialog getModifyPositionPopup(AddWorkerByHand2Activity activity) {
        return activity.departmentDialog;
    }
}
