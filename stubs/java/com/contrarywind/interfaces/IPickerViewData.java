// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (the library is
// served by no registry reachable here): an option that tells the picker the text to show.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
