// Stand-in for Android-PickerView's WheelAdapter (not served by any registry here): the rows a
// WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
