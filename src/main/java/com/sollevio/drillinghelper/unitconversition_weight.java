package com.sollevio.drillinghelper;

// PLACEHOLDER: replaced by the real screen.
public class unitconversition_weight extends android.app.Activity {
}
