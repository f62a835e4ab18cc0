// Stand-in for Android-PickerView 3.2.7 (not served): com.bigkoo.pickerview.model.IPickerViewData,
// an item that gives the text a wheel shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
