// Stand-in for Codename One's impl.android.CodenameOneActivity: a plain Android activity that AndroidNativeUtil hands out.
package com.codename1.impl.android;

import android.app.Activity;
import android.os.Bundle;

public class CodenameOneActivity extends Activity {

    public CodenameOneActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidNativeUtil.activity = this;
    }

    // getApp()
    protected Object a() {
        return null;
    }

    // isWaitingForResult()
    public boolean f() {
        return false;
    }

    // fireIntentResult(): no results are waited for
    protected void d() {
    }
}
