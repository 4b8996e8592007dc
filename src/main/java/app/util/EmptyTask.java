/*
 * An AsyncTask whose background step does no work and returns null.
 */
package app.util;

import android.os.AsyncTask;

public class EmptyTask extends AsyncTask<Void, Void, Void> {
    public EmptyTask(){}
    @Override
    public Void doInBackground(Void... params){
        return null;
    }
}
