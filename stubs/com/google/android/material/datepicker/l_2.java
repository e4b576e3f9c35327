// Stand-in for a shrunk Material date-picker internal (not in the served material): the header
// toggle whose click runs e().
package com.google.android.material.datepicker;

public class l_2 {
    public void e() {
    }
}
