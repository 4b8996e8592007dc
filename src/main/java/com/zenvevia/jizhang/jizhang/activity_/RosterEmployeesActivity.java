package com.zenvevia.jizhang.jizhang.activity_;

/**
 * An employee's file opened from the roster (view, edit, complete or review a join request).
 * The callers pass the extras AddEmployeeActivity reads ("json", "modify", "add_worker", "Save",
 * "isUser", "perfect", "modify_manager"), so the screen is that form.
 */
public class RosterEmployeesActivity extends AddEmployeeActivity {
}
