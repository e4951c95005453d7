package com.sollevio.drillinghelper;

// PLACEHOLDER: replaced by the real screen.
public class cementing_admixture extends android.app.Activity {
}
