package com.zenvevia.jizhang.jizhang.salary.bean;

/**
 * One failed row: the employee name and why it failed.
 */
public class FailReason {

    /**
     * A plain holder: the fields are public and also have getters and setters.
     */
    public String name;
    public String reason;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
