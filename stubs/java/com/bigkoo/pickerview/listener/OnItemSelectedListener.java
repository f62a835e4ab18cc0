// Stand-in for Android-PickerView 3.2.7 (not served): com.bigkoo.pickerview.listener.OnItemSelectedListener.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
