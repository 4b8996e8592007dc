package com.zenvevia.jizhang.jizhang.activity_;

/**
 * Adds or edits an employee by hand (from WorkerSimpleInfoActivity with "json" and "modify");
 * the employee form of AddEmployeeActivity.
 */
public class AddWorkerByHandActivity extends AddEmployeeActivity {
}
