// Stand-in for Android-PickerView's IPickerViewData (not served by any registry here): an item that
// gives the text a WheelView shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
