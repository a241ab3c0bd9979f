/*
 * Stores the incoming intent's data string in the static mSchemeUrl, then starts SplashActivity
 * and finishes itself, so later screens can read the link from that field.
 */
package com.valrivio.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.benz.common.log.KLog;

/**
 * 通过 scheme url 从外部打开 APP，记录链接后转到启动页面
 */
public class SchemeUrlActivity extends Activity {

    /**
     * Null when the launching intent carried no data.
     */
    public static String mSchemeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSchemeUrl = getIntent().getDataString();
        KLog.e("onCreate mSchemeUrl = " + mSchemeUrl);
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
}
