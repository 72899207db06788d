/*
 * Wraps the Hyphenate EMClient singleton for the app. initHx sets it up once, in the main process
 * only, and attaches MsgListener and ConnectListener. These two pass SDK events on to app
 * listeners held in three lists, which register and unRegister maintain. login and logout add
 * loading and listener cleanup around the SDK calls, while getAllMsg and getHistoryMsg read stored
 * messages as AppMessage on the io scheduler and deliver them on the main thread. initHx should
 * run first, since every other call goes through EMClient.getInstance().
 */
package com.nortevio.hxchat.chat

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log

import com.nortevio.data.AppMessage
import com.nortevio.hxchat.R
import com.nortevio.hxchat.chat.listener.ILoginCallBack
import com.nortevio.ytxaegis.chat.ChatConfig
import com.nortevio.ytxaegis.chat.listener.IChatConnectionListener
import com.nortevio.ytxaegis.chat.listener.IMessageListener
import com.nortevio.ytxaegis.chat.listener.IMessageReadListener
import com.hyphenate.EMCallBack
import com.hyphenate.EMConnectionListener
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.toAppMessage

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 环信客户端初始化及聊天相关操作
 */
object ChatHelper{

    /**
     * These three stay at their initial values until initHx gets past the process check and
     * initializes the SDK.
     */
    var appName = ""
    var appVersion = ""
    var serverId = ""
    val TAG = ChatHelper::class.java.simpleName
    /**
     * This is set only after a successful init, so a call from a non-main process returns without
     * setting it and repeats the process lookup on every later call.
     */
    private var isInit = false        //软件环境：只会初始化一次的，但是会有多个进程，所以会出现多次的情况
    val iMsgListeners = arrayListOf<IMessageListener>()
    val iConnectListeners = arrayListOf<IChatConnectionListener>()
    private val iMessageReadListeners = arrayListOf<IMessageReadListener>()

    /**
     * 环信客户端初始化
     */
    fun initHx(context: Context, isDebug: Boolean, appName: String, appVersion: String, serverId: String) {
        // Returning here keeps init, and the attaching of both SDK listeners, from happening
        // twice.
        if (isInit) return
        // This is null when no running process has the current pid, and that case also returns
        // without initializing.
        var processAppName = getAppName(Process.myPid(), context)
        // 如果app启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回
        if (processAppName == null || processAppName != context.packageName) {
            Log.e(TAG, "enter the service process!")
            return
        }

        val options = ChatConfig.option
        // The isDebug flag picks the test or the production app key, so debug builds talk to a
        // separate app key.
        options.appKey = context.getString(if (isDebug) R.string.hx_app_key_test else R.string.hx_app_key)

        EMClient.getInstance().init(context, options)
        //在做打包混淆时，关闭debug模式，避免消耗不必要的资源
        EMClient.getInstance().setDebugMode(isDebug)
        EMClient.getInstance().chatManager().addMessageListener(MsgListener)
        EMClient.getInstance().addConnectionListener(ConnectListener)
        // The flag and the three fields are written only after the SDK calls above have returned.
        isInit = true
        this.appName = appName
        this.appVersion = appVersion
        this.serverId = serverId
    }

    /**
     * A listener already in the list is skipped, so registering the same listener twice still
     * gives one callback per event.
     */
    private fun <T> register(list: ArrayList<T>, t: T) {
        if (list.contains(t)) return
        list.add(t)
    }

    private fun <T> unRegister(list: ArrayList<T>, t: T?) {
        if (list.contains(t)) {
            list.remove(t)
        }
    }

    fun register(listener: IMessageListener) {
        register(iMsgListeners, listener)
    }

    fun unRegister(listener: IMessageListener?) {
        unRegister(iMsgListeners, listener)
    }

    fun register(listener: IChatConnectionListener) {
        register(iConnectListeners, listener)
    }

    fun unRegister(listener: IChatConnectionListener) {
        unRegister(iConnectListeners, listener)
    }

    fun register(listener: IMessageReadListener) {
        register(iMessageReadListeners, listener)
    }

    fun unRegister(listener: IMessageReadListener) {
        unRegister(iMessageReadListeners, listener)
    }

    /**
     * Message and read listeners are dropped here, but connection listeners stay registered.
     */
    fun clearListener() {
        iMsgListeners.clear()
        iMessageReadListeners.clear()
    }


    object MsgListener: EMMessageListener {
        override fun onMessageDelivered(msgs: MutableList<EMMessage>?) {

        }

        override fun onCmdMessageReceived(msgs: MutableList<EMMessage>?) {

        }

        override fun onMessageRecalled(msgs: MutableList<EMMessage>?) {

        }

        override fun onMessageChanged(message: EMMessage?, p1: Any?) {

        }

        override fun onMessageRead(msgs: MutableList<EMMessage>?) {

        }

        /**
         * For each app listener, the batch is filtered by isShouldHandle and handleMessage runs
         * for each kept message, then onFinish gets the whole unfiltered batch. For example, with
         * 3 messages of which a listener accepts 1, it gets one handleMessage call and then
         * onFinish with all 3. The other callbacks in this object are empty, so those SDK events
         * go nowhere.
         */
        override fun onMessageReceived(msgs: MutableList<EMMessage>) {
            iMsgListeners.forEach {
                val shouldHandleMsgList = msgs.filter { msg -> it.isShouldHandle(msg) }

                shouldHandleMsgList.forEach { msg ->
                    Log.d(TAG, "handleMessage: ")
                    it.handleMessage(msg)
                }

                it.onFinish(msgs)
            }
        }

    }

    /**
     * Connect and disconnect events go to every registered connection listener, and the SDK error
     * code is passed through unchanged.
     */
    object ConnectListener: EMConnectionListener {
        override fun onConnected() {
            Log.d(TAG, "onConnected")
            iConnectListeners.forEach {
                it.onConnected()
            }
        }

        override fun onDisconnected(errorCode: Int) {
            Log.d(TAG, "onDisconnected")
            iConnectListeners.forEach {
                it.onDisconnected(errorCode)
            }
        }

    }


    fun isLoggedIn() = EMClient.getInstance().isLoggedInBefore


    fun login(username: String, password: String, callback: ILoginCallBack?) {
        EMClient.getInstance().login(username, password, object : EMCallBack{
            override fun onSuccess() {
                Log.d(TAG, "login: onSuccess")
                // Groups and conversations are loaded into memory before the caller's onSuccess
                // runs, so code started from that callback sees them.
                EMClient.getInstance().groupManager().loadAllGroups()
                EMClient.getInstance().chatManager().loadAllConversations()
                callback?.onSuccess()
            }

            override fun onProgress(progress: Int, status: String?) {

            }

            override fun onError(code: Int, msg: String?) {
                Log.d(TAG, "login: onError")
                // The error code is kept, but the SDK's message is replaced with a fixed text.
                callback?.onError(code, "聊天登录失败！")
            }
        })
    }


    /**
     * 注销聊天系统
     */
    fun logout(unbindDeviceToken: Boolean, callback: EMCallBack?) {
        Log.d(TAG, "logout: " + unbindDeviceToken)
        // On both success and error, the caller's callback runs first and then clearListener
        // empties the message and read listener lists.
        EMClient.getInstance().logout(unbindDeviceToken, object: EMCallBack {
            override fun onSuccess() {
                Log.d(TAG, "logout: onSuccess")
                callback?.onSuccess()
                clearListener()
            }

            override fun onProgress(progress: Int, status: String) {
                callback?.onProgress(progress, status)
            }

            override fun onError(code: Int, error: String) {
                Log.d(TAG, "logout: onError")
                callback?.onError(code, error)
                clearListener()
            }
        })

    }


    fun readMessage(hxUserName: String) {
        // When no conversation exists for hxUserName, nothing is marked and no read listener is
        // told.
        EMClient.getInstance().chatManager().getConversation(hxUserName)?.let {
            it.markAllMessagesAsRead()
            iMessageReadListeners.forEach {
                listener -> listener.onRead(hxUserName)
            }
        }
    }


    fun getAllMsg(crsHxUserName: String) : Single<List<AppMessage>> =
            Single.create<List<AppMessage>> {
                // The final true argument creates the Chat conversation if it is missing, so a
                // user with no history still gets a conversation here.
                val conversation =
                        EMClient.getInstance().chatManager().getConversation(crsHxUserName, EMConversation.EMConversationType.Chat, true)
                val lastMessage = conversation.lastMessage
                var timestamp : Long = if(lastMessage != null){
                    lastMessage.msgTime
                }else{
                    System.currentTimeMillis()
                }
                // The search starts just after the newest message. For example, a last msgTime of
                // 1000 gives a start of 1001. With no messages the start is the current time plus
                // one.
                timestamp += 1
                // 从最后一条消息往前取 20 条
                val messages = conversation.searchMsgFromDB(timestamp, 20, EMConversation.EMSearchDirection.UP)
                // A null search result becomes an empty list, so subscribers always get a list.
                val msgList = messages?.map { msg -> msg.toAppMessage() }
                it.onSuccess(msgList ?: arrayListOf())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * This loads up to pageSize stored messages from the conversation, relative to startMsgId, for
     * paging back through history; pageSize defaults to 20.
     */
    fun getHistoryMsg(crsHxUserName: String, startMsgId: String, pageSize: Int = 20): Single<List<AppMessage>> =
            Single.create<List<AppMessage>> {
                val conversation =
                        EMClient.getInstance().chatManager().getConversation(crsHxUserName)
                val messages = conversation.loadMoreMsgFromDB(startMsgId, pageSize)
                it.onSuccess(messages.map { msg -> msg.toAppMessage() })
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())


    /**
     * 返回指定 pid 对应的进程名，找不到时返回 null
     */
    private fun getAppName(pID: Int, context: Context): String? {
        // This scans the running processes and returns the name of the first one whose pid
        // matches. It returns null when none matches.
        var processName: String? = null
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val l = am.runningAppProcesses
        var i = l.iterator()
        val pm = context.packageManager
        while (i.hasNext()) {
            val info = i.next()
            try {
                if (info.pid == pID) {
                    processName = info.processName
                    return processName
                }
            } catch (e: Exception) {
            }

        }
        return processName
    }
}
