/*
 * Holds one staff member; the constructor takes name, jobTitle, department in that order, and
 * checked starts false.
 */
package app.model2;

public class StaffInfo {
    public String name;
    public boolean checked;
    public String department;
    public String jobTitle;


    public StaffInfo(String name, String jobTitle, String department) {
        this.name = name;
        this.jobTitle = jobTitle;
        this.department = department;
    }
}
