// Stand-in for TSnackbar (com.trycatch.android:mysnackbar 1.2.2, not served):
// com.trycatch.mysnackbar.Prompt, the prompt themes with their background colours.
package com.trycatch.mysnackbar;

public enum Prompt {
    SUCCESS(0xff4caf50),
    ERROR(0xfff44336),
    WARNING(0xffff9800);

    final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
