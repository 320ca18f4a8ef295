package com.alvaza.app.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.app.main.alert.MainRedPackageDialog
import com.alvaza.caller.show.R

/** The home screen, with the fix-permission banner; a new start shows the red packets over it. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            MainRedPackageDialog(this).show()
        }
    }
}
