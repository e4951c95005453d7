package com.sollevio.drillinghelper;

// PLACEHOLDER: replaced by the real screen.
public class cementing_case_elongation extends android.app.Activity {
}
