/*
 * Hosts the photo-capture translation screen: onCreate inflates the activity layout and then
 * commits a transaction that puts a new CaptureTranslateFragment into fl_context, replacing any
 * fragment already shown there.
 */
package com.fenrorex.translate.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.fenrorex.translate.R
import com.fenrorex.translate.fragment.CaptureTranslateFragment

class TakumiAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_takumi_app)
        showFragment()
    }

    private fun showFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_context,CaptureTranslateFragment()).commit()
    }
}
