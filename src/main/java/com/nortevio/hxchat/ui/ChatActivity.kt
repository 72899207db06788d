/*
 * Shows a chat screen for the contact returned by UserHelper's csr, putting its display name in
 * the title and a ChatFragment into a FragmentSwitcher. start passes an intention string, which
 * ends up as the fragment's argument. Pressing back calls ChatHelper.readMessage with the
 * contact's hxid, and each destroy posts a RemoveRedDotEvent on the bus. The back button in the
 * layout finishes the activity without that readMessage call.
 */
package com.nortevio.hxchat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView

import com.nortevio.hxchat.R
import com.nortevio.hxchat.chat.ChatHelper
import com.nortevio.hxchat.tools.RemoveRedDotEvent
import com.nortevio.hxchat.tools.bindView
import com.nortevio.hxchat.ui.fragment.ChatFragment
import com.dx168.efsmobile.widgets.FragmentSwitcher
import com.nortevio.tools.BusProvider
import com.nortevio.tools.UserHelper
import com.hyphenate.util.EasyUtils

class ChatActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "ChatRoomActivity"
        private val ARG_INTENTION = "INTENTION"
        private val FLAG_FRAGMENT_WXWORK_CHAT = "WXWorkChatFragment"
        private const val FLAG_FRAGMENT_APP_CHAT = "AppChatFragment"

        val USER_ID = "userId"
        @JvmStatic
        val TAG_EXTRA_TALKER = "Talker"

        @JvmStatic
        fun start(context: Context, intention: String) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(ARG_INTENTION, intention)
            context.startActivity(intent)
        }
    }

    private var INDEX_CHAT_WXWORK = 0
    private var fragmentSwitcher: FragmentSwitcher? = null
    private val INDEX_CHAT_APP = 1
    private val tvTgName: TextView by bindView(R.id.tv_tg_name)

    private lateinit var chatFragment: ChatFragment
    private var isGetAllTalkerInfo: Boolean = false
    /**
     * Resolved on first use in init, once the activity has a context; onBackPressed reuses the
     * same object.
     */
    private val toChatUser by lazy {
        UserHelper.getInstance(this).csr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        init()
        switchFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed has already started finishing, so readMessage runs on
        // each back press but not on the back button in the layout.
        ChatHelper.readMessage(toChatUser.hxid)
        if (EasyUtils.isSingleActivity(this)) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, including ones caused by configuration changes.
        BusProvider.getInstance().post(RemoveRedDotEvent())
    }

    private fun init() {
        tvTgName.text = toChatUser.displayName
        initListeners()
    }

    private fun initListeners() {
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
    }

    /**
     * Creates the switcher and fragment only on the first call; later calls only switch. The
     * default index 0 matches the single fragment added, which is registered under the WXWork tag.
     */
    private fun switchFragment(index: Int = 0) {
        if (fragmentSwitcher == null) {
            fragmentSwitcher = FragmentSwitcher(supportFragmentManager, R.id.container)

            // A missing intention extra becomes an empty string.
            chatFragment = ChatFragment.newInstance(toChatUser,intent.getStringExtra(ARG_INTENTION) ?: "")
            fragmentSwitcher!!.addFragment(chatFragment, FLAG_FRAGMENT_WXWORK_CHAT)
        }
        fragmentSwitcher!!.switchToFragment(index)
    }
}
