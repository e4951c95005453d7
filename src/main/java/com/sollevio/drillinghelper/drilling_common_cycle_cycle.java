package com.sollevio.drillinghelper;

// PLACEHOLDER: replaced by the real screen.
public class drilling_common_cycle_cycle extends android.app.Activity {
}
