/*
 * Supplies entries to a pickerview wheel through IPickerViewData, whose getPickerViewText returns
 * name, so the wheel shows each bean's name. Each bean also carries a list of PickerGroup, and
 * each group holds its own name and a list of option strings, giving a bean, group, option
 * nesting.
 */
package app.model2;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class PickerBean implements IPickerViewData {
    public List<PickerGroup> groups;
    public String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<PickerGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<PickerGroup> groups) {
        this.groups = groups;
    }

    public static class PickerGroup {
        public List<String> options;
        public String name;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }
    }
}
