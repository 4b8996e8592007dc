package com.zenvevia.jizhang.jizhang.activity_;

/**
 * The file of an employee already enrolled for social insurance, opened from the
 * salary sheet with the employee's ids ("preview", "salary", "Save", "modify", "EmployeeId").
 */
public class ImproiveEmployeesActivity extends RosterEmployeesActivity {
}
