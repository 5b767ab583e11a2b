package selnevia.instagram.video.downloader.photo.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.QuestionListBindingBase
import app.qa.ui.QaAdapter
import app.ui5.BaseActivity
import selnevia.instagram.video.downloader.photo.data.QABean
import selnevia.instagram.video.downloader.photo.ig.R
import ui.click2.ActionClickListener

/**
 * The Q&A screen: the help questions grouped by topic, each opening to its answers.
 */
class QAActivity : BaseActivity() {

    var binding: QuestionListBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = DataBindingUtil.setContentView<QuestionListBindingBase>(this, R.layout.activity_qa)
        binding = b
        setImmersionPaddingTop(b.llTop)
        // The back arrow closes the screen.
        b.ivBack.setOnClickListener(ActionClickListener(this, 9))
        val adapter = QaAdapter(this)
        b.rvQuestion.layoutManager = LinearLayoutManager(this)
        b.rvQuestion.adapter = adapter
        adapter.submitList(QABean.getQAList(this))
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0

        /** Opens the Q&A screen; a null context does nothing. */
        @JvmStatic
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, QAActivity::class.java))
        }
    }
}
