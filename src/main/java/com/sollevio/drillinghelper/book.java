package com.sollevio.drillinghelper;

// PLACEHOLDER: replaced by the real tab.
public class book extends android.support.v4.app.Fragment {
}
