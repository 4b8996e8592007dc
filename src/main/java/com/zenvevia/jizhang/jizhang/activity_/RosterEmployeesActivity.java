package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;

import app.util.UserPrefs;

/**
 * An employee's file opened from the roster (view, edit, complete or review a join request).
 * The callers pass the extras AddEmployeeActivity reads ("json", "modify", "add_worker", "Save",
 * "isUser", "perfect", "modify_manager"), so the screen is that form.
 */
public class RosterEmployeesActivity extends AddEmployeeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The salary screens pass the employee's ids ("EmployeeId", and the user id under
        // "EnterpriseId") instead of the "json" worker; the form starts from those ids and, in
        // modify mode, loads the rest of the file from the server.
        Intent intent = getIntent();
        // Only when no "json" worker was passed. A given "json" always takes precedence over the
        // ids.
        if (intent.getStringExtra("json") == null && intent.getStringExtra("EmployeeId") != null) {
            WorkerInfo_ worker = new WorkerInfo_();
            worker.setEmployeeId(intent.getStringExtra("EmployeeId"));
            worker.setUserId(intent.getStringExtra("EnterpriseId"));
            worker.setEnterpriseId(UserPrefs.getEnterpriseId(this));
            // Written into the intent before super.onCreate, so AddEmployeeActivity reads this
            // worker as if the caller had passed it.
            intent.putExtra("json", new Gson().toJson(worker));
        }
        super.onCreate(savedInstanceState);
    }
}
