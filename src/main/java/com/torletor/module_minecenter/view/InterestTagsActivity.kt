package com.torletor.module_minecenter.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.torletor.lib_common.commonbase.baseview.CommonBaseActivity
import com.torletor.module_minecenter.R
import com.torletor.module_minecenter.viewmodule.InterestTagsViewModel

/**
 * The editor that Navigator.openInterestTags opens from InterestsActivity: the tags of one interest (interestType
 * 1 sports, 2 music, 3 food, 4 films, 5 travel) as comma-separated text, starting from currentTags. Save hands them to
 * InterestTagsViewModel.saveInterestTags; once saved the page closes with RESULT_OK, on which InterestsActivity reloads.
 */
class InterestTagsActivity : CommonBaseActivity() {

    private val viewModel: InterestTagsViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.user_act_interest_tags_lay)
        val type = intent.getIntExtra("interestType", 0)
        findViewById<TextView>(R.id.tv_title).text = TITLES.getOrElse(type - 1) { "兴趣标签" }
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val input = findViewById<EditText>(R.id.etInterestTags)
        input.setText(intent.getStringExtra("currentTags").orEmpty())
        findViewById<View>(R.id.tvInterestTagsSave).setOnClickListener {
            val tags = input.text.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() }
            viewModel.saveInterestTags(type, tags.joinToString(","))
        }
        viewModel.saveResult.observe(this) {
            if (it == true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        private val TITLES = listOf("喜欢的运动", "喜欢的音乐", "喜欢的美食", "喜欢的电影", "去过的地方")
    }
}
