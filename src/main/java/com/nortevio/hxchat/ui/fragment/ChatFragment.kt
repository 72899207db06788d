/*
 * Runs a one-to-one chat screen with the user passed in as a Csr argument, built on the EMClient
 * chat SDK and an emoticon keyboard. onViewCreated reads the arguments, registers on the event bus
 * and with ChatHelper, builds the keyboard and list, logs in, then loads the latest history.
 * Outgoing text and uploaded images both go through sendMessage: an optimistic SENDING row is
 * added to chatAdapter, and the SDK callback later finds that row by msgId and marks it sent or
 * failed. Incoming messages, history pages and sends all mutate chatAdapter's list, and each such
 * change is followed by calculateMsgsMaskTime so time labels stay consistent.
 */
package com.nortevio.hxchat.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import com.nortevio.data.AppMessage
import com.nortevio.data.Csr
import com.nortevio.data.MessageSendState
import com.nortevio.hxchat.R
import com.nortevio.hxchat.chat.ChatHelper
import com.nortevio.hxchat.chat.listener.ILoginCallBack
import com.nortevio.hxchat.keyboard.ChatFunctionView
import com.nortevio.hxchat.keyboard.Constants
import com.nortevio.hxchat.keyboard.SimpleCommonUtils
import com.nortevio.hxchat.tools.SendImgMessageEvent
import com.nortevio.hxchat.tools.VoiceUtil
import com.nortevio.hxchat.tools.bindView
import com.nortevio.hxchat.tools.hasNoWord
import com.nortevio.hxchat.tools.hide
import com.nortevio.hxchat.tools.show
import com.nortevio.hxchat.tools.toast
import com.nortevio.hxchat.ui.ShowBigImgActivity
import com.nortevio.hxchat.ui.adapter.AppChatAdapter
import com.nortevio.hxchat.ui.mvp.IAppChatView
import com.nortevio.tools.BusProvider
import com.nortevio.tools.PubUtil
import com.nortevio.tools.SensorsAnalyticsData
import com.nortevio.tools.ToastUtil
import com.nortevio.tools.UIHandler
import com.nortevio.tools.UserHelper
import com.nortevio.ytxaegis.chat.listener.AppMessageListener
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.jude.easyrecyclerview.EasyRecyclerView
import com.sj.emoji.EmojiBean
import com.squareup.otto.Subscribe
import com.belromex.library.provider.ApiFactory
import com.obnoria.applypermission.AndroidPermission
import com.obnoria.applypermission.PermissionChecker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import sj.keyboard.XhsEmoticonsKeyBoard
import sj.keyboard.data.EmoticonEntity
import sj.keyboard.interfaces.EmoticonClickListener
import sj.keyboard.utils.EmoticonsKeyboardUtils
import sj.keyboard.widget.FuncLayout

/**
 * Implements the IAppChatView callbacks for history loading, progress and failures; those
 * callbacks and the send callbacks all update chatAdapter's list on the UI thread.
 */
class ChatFragment : Fragment(), IAppChatView {
    private val msgLayout: RelativeLayout by bindView(R.id.chatting_msg_layout)
    private val keyboard: XhsEmoticonsKeyBoard by bindView(R.id.wx_chat_keyboard)
    private val chatList: EasyRecyclerView by bindView(R.id.chatting_recyclerView)
    private val newMsgAlertRl: RelativeLayout by bindView(R.id.rl_new_msg_alert_content)
    private val alertConfirmTv: TextView by bindView(R.id.tv_confirm_new_msg_alert)
    private val alertCancelTv: ImageView by bindView(R.id.img_cancel_new_msg_alert)
    /**
     * Created on first access; the cast needs the fragment to be attached to an activity at that
     * point.
     */
    private val chatAdapter: AppChatAdapter by lazy {
        AppChatAdapter(activity as Context)
    }
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity as Context)
    }

    /**
     * Animation of the voice clip started most recently, kept so a later voice click or onStop can
     * reset it to its first frame.
     */
    private var lastPlayingAnimator: AnimationDrawable? = null
    /**
     * Last stackFromEnd value written to layoutManager, so the layout listener only writes when
     * the computed value changes.
     */
    private var isStackFromEnd: Boolean = true
    internal var chatFunView: ChatFunctionView? = null
    // 登录后自动发送的消息
    internal lateinit var intention: String
    /**
     * Set in onViewCreated from the arguments; the message listener and every send read its hxid,
     * so neither may run before that.
     */
    internal lateinit var toChatUser: Csr
    /**
     * Overwritten on every send; the status callback captures its own msgId copy and never reads
     * this field.
     */
    private lateinit var mEMMessage: EMMessage
    /**
     * May be null when the SDK returns no conversation for this hxid; calls on it use safe access.
     */
    internal var conversation: EMConversation? = null

    /**
     * Messages from any sender other than toChatUser are dropped. Matching ones hop to the UI
     * thread, are marked read, then appended; if the activity is gone, neither step happens.
     */
    private val listener = object : AppMessageListener() {
        override fun handleMessage(msg: AppMessage) {
            if (msg.from == toChatUser.hxid) {
                this@ChatFragment.activity?.runOnUiThread {
                    conversation?.markMessageAsRead(msg.msgid)
                    onReceiveMessage(msg)
                }
            }
        }

        override fun onFinish(emMsgs: List<EMMessage>) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    /**
     * Order matters: toChatUser must be read before getConversation and the listener registration.
     * initWidget must run before loginHx, because loginHx may send the intention at once, which
     * touches the adapter and list. Missing arguments fall back to an empty Csr and an empty
     * intention.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BusProvider.getInstance().register(this)
        toChatUser = arguments?.getParcelable(ARG_TALER) ?: Csr()
        intention = arguments?.getString(ARG_INTENTION) ?: ""
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUser.hxid)
        ChatHelper.register(listener)
        initWidget()
        initListeners()
        loginHx()
        getLatestHistoryMsgs()
    }

    /**
     * Undoes both registrations made in onViewCreated so the bus and ChatHelper stop calling into
     * this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChatHelper.unRegister(listener)
        BusProvider.getInstance().unregister(this)
    }

    private fun initWidget() {
        // The non-null assertion throws if the fragment is not attached when the view is built.
        chatFunView = ChatFunctionView(context!!, this)
        initKeyBoard()
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.stackFromEnd = true
        chatList.layoutManager = layoutManager
        chatList.adapter = chatAdapter
    }

    private fun initKeyBoard() {
        SimpleCommonUtils.initEmoticonsEditText(keyboard.etChat)
        keyboard.setAdapter(SimpleCommonUtils.getCommonAdapter(getContext(), emoticonClickListener))
        keyboard.addOnFuncKeyBoardListener(object : FuncLayout.OnFuncKeyBoardListener {
            override fun OnFuncPop(height: Int) {
                // The scroll is posted 50 ms later, after the function panel has popped, and jumps
                // without animation so the last message stays in view.
                keyboard.postDelayed({
                    scrollToBottom(false)
                }, 50L)
            }

            // Text is cleared and the keyboard reset even when onSendTextMessageEvent rejects it
            // as empty.
            override fun OnSend() {
                SensorsAnalyticsData.track(keyboard.context, "kf_send")
                onSendTextMessageEvent(keyboard.etChat.getText().toString())
                keyboard.etChat.setText("")
                keyboard.reset()
            }

            override fun OnFuncClose() {
            }
        })
        keyboard.addFuncView(chatFunView)
        // The voice button is both disabled and hidden, so voice messages cannot be recorded from
        // this screen.
        keyboard.btnVoice.isEnabled = false
        keyboard.btnVoice.hide()
        keyboard.btnMultimedia.setOnClickListener {
            // The photo picker opens only after storage permission is granted; no failure callback
            // is set, so a denial does nothing here.
            PermissionChecker.create(this.context, AndroidPermission.WRITE_EXTERNAL_STORAGE.value)
                    .check(object : PermissionChecker.Success {
                        override fun call() {
                            chatFunView?.choosePhoto()
                        }
                    })
        }
        // Returning false leaves the editor action unconsumed. Unlike OnSend, this path closes the
        // soft keyboard instead of resetting the emoticon keyboard.
        keyboard.etChat.setOnEditorActionListener { tv, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                SensorsAnalyticsData.track(tv.context, "kf_send")
                onSendTextMessageEvent(keyboard.etChat.getText().toString())
                keyboard.etChat.setText("")
                EmoticonsKeyboardUtils.closeSoftKeyboard(activity as Context)
            }
            return@setOnEditorActionListener false
        }
    }

    private fun initListeners() {
        chatList.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Hides the new-message alert once a scroll settles with the last row visible, since
            // the user has then seen the newest message.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItemPosition == chatAdapter.count - 1) {
                    newMsgAlertRl.visibility = View.GONE
                }
            }

            // Loads older messages whenever the top row is fully visible. The isRefreshing check,
            // which toggleProgress(true) sets, keeps repeated scroll events from starting
            // overlapping requests.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val swipeRefreshLayout = chatList.swipeToRefresh
                if (firstCompletelyVisibleItemPosition == 0 && !swipeRefreshLayout.isRefreshing) {
                    onRVRefresh(chatAdapter.getItem(0)?.createTime ?: System.currentTimeMillis())
                }
            }
        })
        // A touch on the list collapses the keyboard and hides the cursor. Returning false lets
        // the list still scroll.
        chatList.setOnTouchListener { v, event ->
            keyboard.reset()
            keyboard.etChat.isCursorVisible = false
            return@setOnTouchListener false
        }
        keyboard.etChat.setOnClickListener {
            keyboard.etChat.isCursorVisible = true
        }
        chatAdapter.addItemClickListener(object : AppChatAdapter.onItemClickListener {
            override fun onFileClick(view: View, position: Int) {
                // The message text is treated as a URI and offered to any app that can view it.
                val msg = chatAdapter.allData[position].msg
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(msg)
                startActivity(Intent.createChooser(intent, "请选择打开方式"))
            }

            override fun onHeaderClick(position: Int) {
            }

            override fun onVideoClick(view: View, position: Int) {
            }

            // Each click first resets any earlier clip's animation. If a clip is still playing, it
            // is stopped and this row's animation returns to frame 0. The new clip's path is then
            // passed to VoiceUtil. The animation starts when the player is prepared and returns to
            // frame 0 on completion. Load and playback failures only show a toast.
            override fun onVoiceClick(imageView: ImageView?, position: Int) {
                stopLastAnimator()
                val allData = chatAdapter.getAllData()
                val msg = allData[position].msg
                var animationDrawable = imageView?.drawable as AnimationDrawable
                // 如果正在播放语音，则停止播放并重置动画
                if (VoiceUtil.isPlaying()) {
                    VoiceUtil.stop()
                    animationDrawable.stop()
                    animationDrawable.selectDrawable(0)
                }
                try {
                    VoiceUtil.play(msg)
                } catch (e: IOException) {
                    ToastUtil.getInstance().showToast("加载语音失败!")
                } catch (e: Exception) {
                    ToastUtil.getInstance().showToast("播放语音异常!")
                }
                VoiceUtil.setPreparedListener(MediaPlayer.OnPreparedListener { animationDrawable.start() })
                VoiceUtil.setCompleteListener(MediaPlayer.OnCompletionListener {
                    animationDrawable.stop()
                    animationDrawable.selectDrawable(0)
                })
                lastPlayingAnimator = animationDrawable
            }

            override fun onImageClick(view: View, position: Int) {
                val msg = chatAdapter.allData[position].msg
                val intent = Intent(activity, ShowBigImgActivity::class.java)
                // The new screen scales up from the tapped thumbnail's full bounds.
                val options = ActivityOptionsCompat.makeScaleUpAnimation(
                        view, view.width, view.height, 0, 0)
                intent.putExtra(ShowBigImgActivity.IMG_URL, msg)
                startActivity(intent, options.toBundle())
                activity?.overridePendingTransition(R.anim.cross_fade_in, R.anim.cross_fade_out)
            }

            // Opens the resend and delete menu for a row whose send failed.
            override fun onMsgFailClick(view: View, createDate: Long, position: Int) {
                showMsgFailedPop(view, createDate, position)
            }

            override fun onNewsClick(url: String?, position: Int) {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                startActivity(intent)
            }
        })
        alertConfirmTv.setOnClickListener {
            newMsgAlertRl.hide()
            scrollToBottom()
        }
        alertCancelTv.setOnClickListener {
            newMsgAlertRl.hide()
        }

        // Runs after every layout of the list. Rows fill from the bottom when there are more than
        // 12 rows or when the first row is not fully visible. Example: 5 short rows, all on
        // screen, give false, so they sit at the top. 20 rows give true.
        chatList.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val stackFromEnd = (chatAdapter.getAllData()?.size ?: 0) > 12 || layoutManager.findFirstCompletelyVisibleItemPosition() != 0
            if (stackFromEnd != isStackFromEnd) {
                isStackFromEnd = stackFromEnd
                layoutManager.stackFromEnd = isStackFromEnd
            }
        }
    }

    /**
     * Acts only if the last animation is still running: it is put back on frame 0 and stopped.
     */
    private fun stopLastAnimator() {
        if (lastPlayingAnimator != null && lastPlayingAnimator!!.isRunning) {
            lastPlayingAnimator?.selectDrawable(0)
            lastPlayingAnimator?.stop()
        }
    }

    /**
     * Menu choices act on the row's position; the click listener returns false.
     */
    private fun showMsgFailedPop(view: View, createDate: Long, position: Int) {
        val menu = PopupMenu(context, view)
        menu.menuInflater.inflate(R.menu.msg_fail_pop_menu, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.resend -> resendMsg(createDate, position)
                R.id.delete -> deleteMsg(position)
            }
            false
        }
        menu.show()
    }

    private fun resendMsg(createDate: Long, position: Int) {
    }

    /**
     * Removes the row from the adapter only; this method sends nothing to the chat SDK.
     */
    private fun deleteMsg(position: Int) {
        chatAdapter.remove(position)
    }

    /**
     * Targets the last adapter position; smooth scrolling is the default, and the instant jump is
     * used after bulk loads and panel pops.
     */
    internal fun scrollToBottom(isSmooth: Boolean = true) {
        if (isSmooth) {
            chatList.recyclerView.smoothScrollToPosition(chatAdapter.count - 1)
        } else {
            chatList.recyclerView.scrollToPosition(chatAdapter.count - 1)
        }
    }

    /**
     * Stops playback and resets the animation before super.onStop so audio does not continue once
     * the screen is hidden.
     */
    override fun onStop() {
        if (VoiceUtil.isPlaying()) {
            VoiceUtil.stop()
        }
        stopLastAnimator()
        super.onStop()
    }

    /**
     * The first back press only collapses the keyboard; the activity finishes only when the
     * keyboard is not open.
     */
    fun onBackPressed() {
        if (keyboard.isSoftKeyboardPop) {
            keyboard.reset()
        } else {
            activity?.finish()
        }
    }

    fun hideKeyboard() {
        if (keyboard.isSoftKeyboardPop) {
            keyboard.reset()
        }
    }

    /**
     * The intention is sent once and then cleared, whether the user was already logged in or logs
     * in here with the stored credentials. Both login results are posted through UIHandler. A
     * login error shows the SDK message, or a default text when it is empty, and closes the
     * activity.
     */
    private fun loginHx() {
        if (ChatHelper.isLoggedIn()) {
            if (intention.isNotEmpty()) {
                sendMessage(intention)
                intention = ""
            }
        } else {
            ChatHelper.login(UserHelper.getInstance().userInfo.hxid, UserHelper.getInstance().userInfo.hxidPwd, object : ILoginCallBack {
                override fun onSuccess() {
                    Log.i("hxlogin", "login success")
                    UIHandler.get().post {
                        if (intention.isNotEmpty()) {
                            sendMessage(intention)
                            intention = ""
                        }
                    }
                }

                override fun onError(code: Int, error: String) {
                    Log.i("hxlogin", "login error")
                    UIHandler.get().post {
                        ToastUtil.getInstance().showToast(if (TextUtils.isEmpty(error)) "聊天登录失败" else error)
                        activity?.finish()
                    }
                }
            })
        }
    }

    /**
     * Called directly by both keyboard send paths and also, through the Otto annotation, by String
     * events posted on the bus. Blank content is refused with a toast.
     */
    @Subscribe
    fun onSendTextMessageEvent(content: String) {
        if (content.hasNoWord()) {
            toast("不能发送空消息！")
            return
        }
        sendMessage(content)
    }

    @Subscribe
    fun onSendImgMessageEvent(msg: SendImgMessageEvent) {
        val file = File(msg.imgPath)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("attachment", file.name, requestBody)
        ApiFactory.getUploadALiYunApi().uploadPic(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        sendMessage(result.data, "img")
                    } else {
                        ToastUtil.getInstance().showToast("图片发送失败：" + result.msg)
                    }
                }, { ToastUtil.getInstance().showToast("图片发送失败") })
    }

    /**
     * Pages backwards using the first row's msgid as the cursor. If that id is null, no request or
     * spinner is started. The spinner is cleared on both success and error.
     */
    private fun onRVRefresh(endTime: Long) {
        val allData = chatAdapter.getAllData()
        val msgId = allData.first().msgid
        if (msgId != null) {
            toggleProgress(true)
            ChatHelper.getHistoryMsg(toChatUser.hxid, msgId)
                    .subscribe({ msgLists ->
                        onLoadPreviousMessagesSuccess(msgLists)
                        toggleProgress(false)
                    }, {
                        toggleProgress(false)
                        onLoadMessageFailure(it.message ?: "获取聊天记录失败...")
                    })
        }
    }

    /**
     * Replaces the whole list with the newest messages. Errors only show a toast.
     */
    private fun getLatestHistoryMsgs() {
        ChatHelper.getAllMsg(toChatUser.hxid)
                .subscribe({ msgLists ->
                    onLoadServiceMessageSuccess(msgLists)
                }, { onLoadMessageFailure(it.message ?: "获取聊天记录失败...") })

    }

    internal fun sendMessage(msg: String) {
        sendMessage(msg, "txt")
    }

    /**
     * Every media type is sent as a text EMMessage, and the type is carried in the ext attribute
     * and in AppMessage.type. The status callback is attached before the send. msgId is copied
     * into a local so the callback still finds the right row after later sends replace mEMMessage.
     * The optimistic row is added right after the send call.
     */
    private fun sendMessage(msg: String, mediaType: String) {
        mEMMessage = EMMessage.createTxtSendMessage(msg, toChatUser.hxid)
        setExtMessage(mEMMessage, mediaType)
        val msgId = mEMMessage.msgId
        val callback = object : EMCallBack {
            override fun onSuccess() {
                activity?.runOnUiThread { onSendMessageSuccess(msgId) }
            }

            override fun onError(i: Int, s: String?) {
                activity?.runOnUiThread { onSendMessageError(msgId) }
            }

            override fun onProgress(i: Int, s: String?) {
            }
        }
        mEMMessage.setMessageStatusCallback(callback)
        EMClient.getInstance().chatManager().sendMessage(mEMMessage)
        onSendingMessage(convertEMMsg2AppMsg(mEMMessage, mediaType))
    }

    /**
     * The body cast holds because sendMessage always creates text messages. The receiver is taken
     * from UserHelper's csr, not from toChatUser.
     */
    private fun convertEMMsg2AppMsg(emMessage: EMMessage, mediaType: String): AppMessage {
        val appMessage = AppMessage()
        appMessage.createTime = emMessage.msgTime
        appMessage.msgid = emMessage.msgId
        appMessage.msg = (emMessage.body as EMTextMessageBody).message
        appMessage.sendState = MessageSendState.SENDING
        appMessage.fromheadimgurl = toChatUser.avatar
        appMessage.from = UserHelper.getInstance().userInfo.hxid
        val csr = UserHelper.getInstance().csr
        appMessage.to = csr.hxid
        appMessage.type = mediaType
        appMessage.chatType = "chat"
        return appMessage
    }

    /**
     * Attaches routing and client metadata as string attributes. The csr ids come from UserHelper,
     * not from toChatUser. The two original* values put fixed prefixes in front of the receiver
     * and sender hxids. The timestamp reuses the message's own msgTime.
     */
    private fun setExtMessage(extMessage: EMMessage, mediaType: String) {
        val csr = UserHelper.getInstance().csr
        extMessage.setAttribute("csrId", csr.csrId.toString())
        // 用户ID
        extMessage.setAttribute("cusId", UserHelper.getInstance().userInfo.cusId.toString())
        //消息接收端hxid
        extMessage.setAttribute("originalTo", "YRY.CRM.PMEC.EASEMOB." + UserHelper.getInstance().csr.hxid)
        //消息发送端hxid
        extMessage.setAttribute("originalFrom", "YRY.YRY-APP.PMEC.EASEMOB." + UserHelper.getInstance().userInfo.hxid)
        //时间戳
        extMessage.setAttribute("timestamp", extMessage.msgTime.toString())
        // 消息内容类型
        extMessage.setAttribute("mediaType", mediaType)
        // app名称
        extMessage.setAttribute("appName", ChatHelper.appName)
        // app版本
        extMessage.setAttribute("appVersion", ChatHelper.appVersion)
        // server唯一id
        extMessage.setAttribute("serverId", ChatHelper.serverId)
        // 端类型
        extMessage.setAttribute("platform", "android")
    }

    /**
     * Appends the row as SENDING, recomputes time labels over the whole list, and scrolls smoothly
     * to it.
     */
    private fun onSendingMessage(appMessage: AppMessage) {
        appMessage.sendState = MessageSendState.SENDING
        chatAdapter.add(appMessage)
        calculateMsgsMaskTime(chatAdapter.allData)
        scrollToBottom()
    }

    /**
     * Finds the row with a linear search by msgid. If none is found, for example after it was
     * deleted, nothing changes. Otherwise only that row is redrawn.
     */
    internal fun onSendMessageSuccess(tempMsgId: String) {
        val msg = chatAdapter.allData.firstOrNull { it.msgid == tempMsgId }
        msg?.let {
            msg.sendState = MessageSendState.SUCCESS
            chatAdapter.notifyItemChanged(chatAdapter.getAllData().indexOf(msg))
            Log.i(TAG, "${msg.msg} 发送成功")
        }
    }

    /**
     * Same lookup as the success path, but the row is marked ERROR_SEND.
     */
    internal fun onSendMessageError(tempMsgId: String) {
        val msg = chatAdapter.allData.firstOrNull { it.msgid == tempMsgId }
        msg?.let {
            msg.sendState = MessageSendState.ERROR_SEND
            chatAdapter.notifyItemChanged(chatAdapter.getAllData().indexOf(msg))
            Log.i(TAG, "${msg.msg} 发送失败")
        }
    }

    /**
     * Clears the list before adding, so a reload never duplicates rows, then jumps to the bottom
     * without animation.
     */
    override fun onLoadServiceMessageSuccess(msgs: List<AppMessage>) {
        val processedMsgs = msgs.toMutableList()
        chatAdapter.clear()
        chatAdapter.addAll(addWelcomeMsg(processedMsgs))
        calculateMsgsMaskTime(chatAdapter.allData)
        scrollToBottom(false)
    }

    /**
     * Older messages are inserted at index 0 so existing rows keep their order below them.
     */
    override fun onLoadPreviousMessagesSuccess(msgs: List<AppMessage>) {
        chatAdapter.insertAll(addWelcomeMsg(msgs.toMutableList()), 0)
        calculateMsgsMaskTime(chatAdapter.allData)
    }

    /**
     * A batch of fewer than 20 messages gets a welcome row from toChatUser put in front. Example:
     * 7 messages become 8, with the welcome first; 20 stay 20. This code sets no time or id on the
     * welcome row.
     */
    private fun addWelcomeMsg(msgs: MutableList<AppMessage>): MutableList<AppMessage> {
        if (msgs.size < 20) {
            val welcomeMsg = AppMessage()
            welcomeMsg.msg = toChatUser.welcome
            welcomeMsg.from = toChatUser.hxid
            welcomeMsg.type = "txt"
            msgs.add(0, welcomeMsg)
        }
        return msgs
    }

    /**
     * 对需要显示时间的消息进行时间计算
     *
     * @param chatDatas 聊天显示的消息集合
     */
    private fun calculateMsgsMaskTime(chatDatas: List<AppMessage>) {
        // The label anchor is the last time actually shown, not the previous message's time.
        // Example in minutes: 0, 3, 6. 0 is shown, 3 is hidden because it is within 5 minutes of
        // anchor 0, and 6 is shown because it is more than 5 minutes after anchor 0.
        chatDatas.indices
                .forEach {
                    val message = chatDatas[it]
                    // The first row always becomes the anchor; when its createTime is 0, its label
                    // is empty.
                    if (it == 0) {
                        chatDatas[it].tempMaskTime = message.createTime
                        chatDatas[it].tempDisplayTime = if (0L == message.createTime) "" else PubUtil.getTimeStringUp2Now(message.createTime)
                    } else {
                        val last = chatDatas[it - 1]
                        // Strictly greater than five minutes: a gap of exactly 300000 ms keeps the
                        // old anchor and hides the label.
                        if (message.createTime - last.tempMaskTime > DEFAULT_MSG_TIME_DISPLAY_INTERVAl) {
                            chatDatas[it].tempMaskTime = message.createTime
                            chatDatas[it].tempDisplayTime = PubUtil.getTimeStringUp2Now(message.createTime)
                        } else {
                            chatDatas[it].tempMaskTime = last.tempMaskTime
                            chatDatas[it].tempDisplayTime = ""
                        }
                    }
                }
    }

    /**
     * Returns early when the fragment is not visible, so the message is not added to the list even
     * though the listener already marked it read. The bottom check happens before adding, so the
     * list follows only a user who was already at the end; otherwise the alert is shown.
     */
    fun onReceiveMessage(messageInfo: AppMessage) {
        if (!isVisible) return
        val arrivedInBottom = layoutManager.findLastVisibleItemPosition() == chatAdapter.count - 1
        // 接收消息、刷新消息列表数据

        chatAdapter.add(messageInfo)
        calculateMsgsMaskTime(chatAdapter.allData)
        if (arrivedInBottom) {
            scrollToBottom()
        } else {
            newMsgAlertRl.show()
        }
    }

    /**
     * Drives the swipe-refresh spinner, which onScrolled also reads as its in-progress flag.
     */
    override fun toggleProgress(isShow: Boolean) {
        Log.d("toggleProgress", "toggleProgress:${System.currentTimeMillis()}")

        val swipeRefreshLayout = chatList.swipeToRefresh
        swipeRefreshLayout.isRefreshing = isShow
    }

    override fun failure(msg: String, code: Int) {
        toast(msg)
    }

    override fun onLoadMessageFailure(msg: String) {
        toast(msg)
    }

    /**
     * Forwards results to chatFunView, which handles them for its own actions such as photo
     * picking.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        chatFunView?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Argument keys shared by newInstance and onViewCreated; both must use the same names.
     */
    companion object {
        private var TAG = "WxChatFragment"
        private var ARG_TALER = "TALER"
        private var ARG_INTENTION = "INTENTION"

        @JvmStatic
        fun newInstance(talker: Csr, intention: String): ChatFragment {
            val fragment = ChatFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_TALER, talker)
            bundle.putString(ARG_INTENTION, intention)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Delete clicks remove text through delClick. Big-image clicks insert nothing. Emoji and
     * emoticon content is inserted at the cursor, and null or empty content is ignored.
     */
    private var emoticonClickListener = EmoticonClickListener<Any> { o, i, isDelBtn ->
        if (isDelBtn) {
            SimpleCommonUtils.delClick(keyboard.etChat)
        } else {
            if (o == null) {
                return@EmoticonClickListener
            }
            val content: String?
            if (i == Constants.EMOTICON_CLICK_BIGIMAGE) {
                if (o is EmoticonEntity) {
                }
            } else {
                content = if (o is EmojiBean) {
                    o.emoji
                } else if (o is EmoticonEntity) {
                    o.content
                } else null
                if (TextUtils.isEmpty(content)) {
                    return@EmoticonClickListener
                }
                val index = keyboard.etChat.selectionStart
                val editable = keyboard.etChat.text
                editable.insert(index, content)
            }
        }
    }

    /** 显示消息时间的默认间隔为5分钟 */
    private val DEFAULT_MSG_TIME_DISPLAY_INTERVAl: Long = 5 * 60 * 1000

}
