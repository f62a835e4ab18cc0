// Stand-in for Android-PickerView 3.2.7 (com.contrarywind:Android-PickerView, not served):
// com.bigkoo.pickerview.adapter.WheelAdapter.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
