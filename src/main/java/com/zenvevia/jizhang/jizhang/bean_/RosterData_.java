package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * Payload of Roster_: the employees in list.
 */
public class RosterData_ {

    /**
     * Never initialized here, so null until set.
     */
    public List<WorkerInfo_> list;

    public List<WorkerInfo_> getList() {
        return list;
    }

    public void setList(List<WorkerInfo_> list) {
        this.list = list;
    }
}
