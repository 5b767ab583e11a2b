/*
 * Shows the data portability page, with its contact email and footer taken from
 * PrivacyManager.cacheInfo. When cacheInfo is null, the layout defaults stay in place. The back
 * button is handled by ActionClickListener with flags 0.
 */
package com.synerix.android.downloader.privacy.ui.dataport

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityDataPortabilityBinding
import app.privacy.PrivacyManager
import selnevia.instagram.video.downloader.photo.ig.R
import ui.click2.ActionClickListener

class DataPortabilityActivity : AppCompatActivity() {

    private var binding: ActivityDataPortabilityBinding? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_portability)
        binding?.lifecycleOwner = this
        binding?.vNavBack?.setOnClickListener(ActionClickListener(this, DEFAULT_FLAGS))
        // A null or empty email hides the contact row; any other value shows it with that email as
        // its text.
        PrivacyManager.cacheInfo?.let { info ->
            if (info.contactEmail().isNullOrEmpty()) {
                binding?.tvContact?.visibility = View.GONE
            } else {
                binding?.tvContact?.visibility = View.VISIBLE
                binding?.tvContact?.text = info.contactEmail()
            }
            binding?.tvFooter?.text = info.footerText()
        }
    }
}
