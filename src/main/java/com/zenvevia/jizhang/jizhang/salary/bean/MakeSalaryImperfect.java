/*
 * Holds one person's four text fields with plain getters and setters and no result envelope; every
 * value, jobTime included, is a String kept exactly as assigned, so any date handling falls to the
 * caller.
 */
package com.zenvevia.jizhang.jizhang.salary.bean;

public class MakeSalaryImperfect {


    public String jobTime;  //入职时间
    public String name;     //姓名
    public String postName; //岗位
    public String userId;   //用户id

    public String getJobTime() {
        return jobTime;
    }

    public String getName() {
        return name;
    }

    public String getPostName() {
        return postName;
    }

    public String getUserId() {
        return userId;
    }


    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
