/*
 * Shows a full-screen help page with fixed questions and answers, built as a FrameLayout that is
 * laid over the activity's content instead of being a real Dialog. The constructor inflates the
 * layout into this frame and fills three RecyclerViews, one for each topic, with hard-coded QABean
 * lists through QAAdapter. show() first sends an impression event and then adds the frame to the
 * activity. The back button detaches the frame again, so the same instance can be shown again
 * later.
 */
package com.alrebex.ow.mvp.view.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.QABean
import com.alrebex.ow.mvp.view.fragment.adapter.QAAdapter
import com.alrebex.ow.track.sendOWAdEvent

/**
 * The view has only an Activity-and-config constructor, so the lint rule about the standard View
 * constructors is silenced; it can only be created in code, never inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class QADialog(
    private val mActivity: Activity,
    private val mOWConfig: OWConfig
) : FrameLayout(mActivity) {

    init {
        // Because this frame is passed as root, the layout's children are attached here and the
        // call returns this frame itself, so `view` below is the dialog and not one of its
        // children.
        val view = View.inflate(mActivity, R.layout.roulax_layout_fragment_qa, this)
        //General Questions
        view.findViewById<RecyclerView>(R.id.roulax_question_rv_1).apply {
            // Each list gets its own vertical layout manager; a RecyclerView with no layout
            // manager shows no rows.
            layoutManager = LinearLayoutManager(mActivity)
            // The third argument is a different string for each section ("general", "discovery",
            // "rewards"), so the adapter gets a different tag in each of the three lists.
            val adapter = QAAdapter(mActivity, mOWConfig, "general")
            // The data is set before the adapter is attached, so the first layout pass already has
            // the rows; this section has one entry and the other two have four each.
            adapter.setData(
                mutableListOf(
                    QABean(
                        "How does Roulax ow work\uff1f",
                        "Roulax ow rewards you for the time.you spend in apps.Pick any apps from your apps feed,play it and profit from the first minute!The longer you play the game,the more rewards tiy will earn.You need to open the app you want to play, so we can time and issue rewards for you"
                    )
                )
            )
            // `this.` is needed because the local `adapter` hides the RecyclerView property inside
            // apply; without it the line would assign the local to itself and the list would stay
            // empty.
            this.adapter = adapter
        }

        // App Discovery
        view.findViewById<RecyclerView>(R.id.roulax_question_rv_2).apply {
            layoutManager = LinearLayoutManager(mActivity)
            // Same setup as the first section with the discovery tag; the texts are plain
            // literals, so any change to the wording is made here.
            val adapter = QAAdapter(mActivity, mOWConfig, "discovery")
            adapter.setData(
                mutableListOf(
                    QABean(
                        "I selected an app, but it shows as 'pending'",
                        "When the status of the task is Pending, please wait patiently. Our reward distribution needs the approval of the advertiser. You can continue to play the game. If the advertiser approves, we will distribute the reward to you according to your game time!"
                    ),
                    QABean(
                        "Why do I not see new apps to collect rewards with?",
                        "Our recommendation system determines whether an app is suitable for you or not. It looks like we currently cannot find a match for your profile or you have already tried all our offers. If you open your game feed again in a few days time, we should have some new apps for you to explore and play!"
                    ),
                    QABean(
                        "I selected an app-but I keepgetting forwarded to the Play Store!",
                        "Don't worry, this is what should happen! We can only reward your Roulax ow if you get the app from the Google Play Store."
                    ),
                    QABean(
                        "How can I get different apps in my app feed?",
                        "Our recommendation system handpicks those offers that you are guaranteed to love the most! Why don't you try them out to convince yourself? If you don't like the apps for some reasons, you can always come back in a few days time - we add new apps on a regular basis, so they will end up in your suggestions at some point."
                    )
                )
            )
            this.adapter = adapter
        }

        // Rewards
        view.findViewById<RecyclerView>(R.id.roulax_question_rv_3).apply {
            layoutManager = LinearLayoutManager(mActivity)
            // Same setup again with the rewards tag; answers may contain \n\n, which shows as a
            // blank line inside an answer.
            val adapter = QAAdapter(mActivity, mOWConfig, "rewards")
            adapter.setData(
                mutableListOf(
                    QABean(
                        "Why am I not getting rewards?",
                        "Are you sure you already finished the current level completely? If not, keep playing for a few more minutes to get your reward - the \"Installed Apps\" section tells you how much more Roulax ow is needed per game. In other cases, it could also be that you already finished all the levels for this game. Why don't you try out a new game?\n\nOtherwise, you might want to refresh the game feed, restart this app or check your network connection - it could be that we have not processed all of your Roulax ow yet. We also do not grant rewards for apps that were removed from the device and downloaded again at a later time."
                    ),
                    QABean(
                        "I played for very long but only got a few coins.",
                        "Keep going, you probably only need to play a few more minutes to get there! Our Roulax ow reward mechanism gets more rewarding the longer you play. While you already earn from the first minute, the levels afterwards take a bit longer to complete - but they also give you a lot higher rewards! In your \"Installed Apps\" section, you can see in real-time how long it still takes you to reach your next reward. If you feel like the time isn't moving forward, you can try refreshing the game feed or check your network connection. Probably the system only needs a few more seconds to catch up with you! After you finished the last level, you can no longer earn with your Roulax ow - but you can move on to another game and start earning from scratch!"
                    ),
                    QABean(
                        "I installed an app but it is not shown in my \"Installed Apps\"section",
                        "You were probably just too fast! Please wait for the app to finish downloading to your device and refresh the offerwall. Otherwise please bear in mind that you have to get an app from the Google Play Store after you selected it from your Roulax ow game feed. If you have not downloaded the game from the Play Store or you went directly to the Play Store for the download without selecting it from the game feed, we cannot reward your Roulax ow."
                    ),
                    QABean(
                        "Why don't I get rewarded every minute?",
                        "Our Roulax ow reward mechanism gets more rewarding the longer you play. While you already earn from the first minute, the levels afterwards take a bit longer to complete - but they also give you a lot higher rewards! In your \"Installed Apps\" section, you can see in real-time how long it still takes you to reach your next reward."
                    )
                )
            )
            this.adapter = adapter
        }

        // The back control is the only way the overlay closes itself; there is no handling of the
        // system back key here.
        val backBtn = view.findViewById<ImageView>(R.id.btn_question_back)
        backBtn.setOnClickListener {
            // Because `view` is this frame, this takes away the whole overlay from the content
            // view that show() added it to. The null check makes a click a no-op when the frame is
            // not attached.
            val parentView = view.parent
            if (parentView != null) {
                (parentView as ViewGroup).removeView(view)
            }
        }
    }

    fun show() {
        // The impression is counted once for each show() call, before the view is attached, using
        // the config's unit id and resource key.
        sendOWAdEvent("ow_sp_impression", mOWConfig.unitIdValue,mOWConfig.resourceKey)
        // The frame is added as a new content child that fills the content area and covers what is
        // already there; it must be detached before show() can add it again.
        mActivity.addContentView(this, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }
}
