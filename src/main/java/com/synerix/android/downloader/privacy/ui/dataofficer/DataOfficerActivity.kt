/*
 * Shows the data officer's contact details from PrivacyManager.cacheInfo. When cacheInfo is null,
 * the views keep their layout defaults. The back button is handled by ActivityClickListener with
 * flags 0.
 */
package com.synerix.android.downloader.privacy.ui.dataofficer

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityDataOfficerBinding
import app.privacy.PrivacyManager
import selnevia.instagram.video.downloader.photo.ig.R
import ui.click.ActivityClickListener

class DataOfficerActivity : AppCompatActivity() {

    private var binding: ActivityDataOfficerBinding? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_officer)
        binding?.lifecycleOwner = this
        binding?.vNavBack?.setOnClickListener(ActivityClickListener(this, DEFAULT_FLAGS))
        // The description fills the data_officer_desc string with the officer's name and contact
        // email.
        PrivacyManager.cacheInfo?.let { info ->
            binding?.tvDesc?.text = resources.getString(
                R.string.data_officer_desc,
                info.officerName(),
                info.contactEmail()
            )
            binding?.tvContact?.text = info.contactEmail()
            info.officerAddress()
            // Whenever cached info exists, the address row is hidden.
            binding?.layoutAddress?.visibility = View.GONE
            binding?.tvFooter?.text = info.footerText()
        }
    }
}
