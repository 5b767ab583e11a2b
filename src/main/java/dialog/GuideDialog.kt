/*
 * Shows two guide pages in a ViewPager2 with numbered tabs. The adapter uses each page's layout id
 * as its view type, so creating a holder only needs to inflate that id. The confirm button is the
 * one way to close the dialog that the code sets up.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util3.CustomDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * First-run guide on the main screen: two pages of download steps in a pager with tabs, closed
 * by the confirm button.
 */
class GuideDialog(context: Context) : CustomDialog(context) {

    private val pages = intArrayOf(R.layout.layout_guide, R.layout.layout_guide2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide)
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        val pager = findViewById<ViewPager2>(R.id.pager)!!
        pager.adapter = PageAdapter(pages)
        // Tabs are numbered after their page: 1 and 2.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout)!!, pager) { tab, position ->
            tab.text = (position + 1).toString()
        }.attach()
        findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener { dismiss() }
    }

    private class PageAdapter(private val layouts: IntArray) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = layouts.size

        /**
         * Each page has its own view type, so a page's view is never reused for the other page's
         * layout.
         */
        override fun getItemViewType(position: Int): Int = layouts[position]

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            // ViewPager2 needs its pages to fill it.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * The pages are fixed layouts with no data, so there is nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }
}
