/*
 * Supplies education levels from doctorate-or-above down to high school, building a new modifiable
 * list on every call.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class EducationLevels {
    public static List<String> getEducationLevels(){
        List<String>list = new ArrayList<>();
        list.add("博士及以上");
        list.add("硕士");
        list.add("本科");
        list.add("专科");
        list.add("高中");
        return list;
    }
}
