/*
 * Panel of chat functions shown as a grid, whose picture and camera entries open the gallery or
 * the camera through the hosting fragment. The fragment's results must be handed back to
 * onActivityResult with the same request codes. A picked image is resolved from its URI to a file
 * path, while a camera shot uses the file reserved in takePhoto. Each path then goes through
 * postEvent, which compresses large images and posts a SendImgMessageEvent on the shared bus.
 */
package com.nortevio.hxchat.keyboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.RelativeLayout
import com.nortevio.hxchat.R
import com.nortevio.hxchat.tools.EMMediaType
import com.nortevio.hxchat.tools.SendImgMessageEvent
import com.nortevio.hxchat.tools.toast
import com.nortevio.image.file.selector.ImageCompressHelper
import com.nortevio.tools.AppFileProvider
import com.nortevio.tools.BusProvider
import java.io.File

class ChatFunctionView @JvmOverloads constructor(context: Context,
                                                 val fragment: Fragment) : RelativeLayout(context) {

    companion object {
        /**
         * Request codes tell the camera result (2) apart from the gallery pick (3) in
         * onActivityResult.
         */
        private var REQUEST_CODE_TAKE_PHOTO = 2// 拍照
        private var REQUEST_CODE_PICK_IMAGE: Int = 3
        private val REQUEST_CODE_PICK_FILE: Int = 4
        private const val MY_PERMISSIONS_REQUEST_CALL_PHONE = 6
        private const val MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7
    }

    /**
     * Inflates the layout with this view as parent, so the grid sits inside the panel.
     */
    private val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_chat_funtion, this)

    init {
        init()
    }

    private fun init() {
        val gridView = view.findViewById<GridView>(R.id.gv_apps)
        // Each entry pairs an icon resource with a label; the click handler dispatches on the icon
        // id, so each icon must be unique among entries.
        val functions = arrayListOf<Pair<Int, String>>()
        functions.add(R.drawable.icon_photo to "图片")
        functions.add(R.drawable.icon_camera to "拍照")
        gridView.adapter = ChatFunctionAdapter(context, functions)
        gridView.onItemClickListener = object: AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val function = functions[position]
                when(function.first){
                    R.drawable.icon_photo-> choosePhoto()
                    R.drawable.icon_camera-> takePhoto()
                    R.drawable.icon_fun_file-> chooseFile()
                }
            }
        }
    }

    private var imageUri: Uri? = null
    /**
     * Set by takePhoto and read when the camera result arrives; if this view is recreated in
     * between, output is null and postEvent shows the path-failure toast.
     */
    private var output: File? = null
    // 拍照
    private fun takePhoto() {
        //用于保存调用照相机后的照片
        val outDir = File(Environment.getExternalStorageDirectory(), "拍照")
        if (!outDir.exists()) {
            outDir.mkdir()
        }
        // The current millis give each shot its own file name; any file already there is deleted
        // and an empty one is created for the camera to write into.
        this.output = File(outDir, "${System.currentTimeMillis()}.jpg")
        try {
            if (this.output!!.exists()) {
                this.output!!.delete()
            }
            this.output!!.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //以下是取得照片的路径和返回照片的回调
        imageUri = AppFileProvider.fromFile(context, this.output)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //将拍照结果保存至imageUri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        fragment.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO)
    }

    fun choosePhoto() {
        val getAlbum = Intent(Intent.ACTION_PICK)
        getAlbum.type = "image/*"
        fragment.startActivityForResult(getAlbum, REQUEST_CODE_PICK_IMAGE)
    }

    /**
     * Any result that is not OK, including a cancel, is logged and dropped. After that, only
     * picked-image and camera results are handled.
     */
    override fun onActivityResult(req: Int, res: Int, data: Intent?) {
        if (res != Activity.RESULT_OK) {
            Log.e("corvin", "失败")
            return
        }
        var localFilePath: String? = null
        if (req == REQUEST_CODE_PICK_IMAGE) {
            try {
                // Resolves the gallery URI to a file path; any error is caught and logged, and the
                // image is then not sent.
                localFilePath = getRealPathFromURI(data?.data)
                postEvent(localFilePath, EMMediaType.IMAGE.value)
            } catch (e: Throwable) {
                e.printStackTrace()
                Log.d("corvin", e.message)
            }
        } else if (req == REQUEST_CODE_TAKE_PHOTO) {
            postEvent(output?.absolutePath, EMMediaType.IMAGE.value)
        }
    }

    private fun chooseFile() {

    }

    private fun postEvent(content: String?, type: String?, newsId: String? = null) {
        if (type == EMMediaType.IMAGE.value) {
            // A null or empty path shows a toast and stops, so nothing is posted.
            if (content.isNullOrEmpty()) {
                fragment.toast("获取图片路径失败...")
                return
            }
            compressImage(content!!, object : ImageCompressHelper.CompressCallback {
                override fun onCallBack(s: String?) {
                    // The callback may run after compression finishes, and it posts the final
                    // path, whether compressed or original.
                    val sendImgMessageEvent = SendImgMessageEvent(s!!)
                    BusProvider.getInstance().post(sendImgMessageEvent)
                }
            })
        }
    }

    private fun compressImage(path: String, callback: ImageCompressHelper.CompressCallback): Unit {
        val file = File(path)
        // Only existing regular files of at least 1 MiB (1,048,576 bytes) are compressed, to
        // quality 80 and a 1000x1000 target; a 500 KB photo passes its original path straight to
        // the callback.
        if (file.exists() && file.isFile && file.length() >= 1024 * 1024) {
            val imageCompressHelper = ImageCompressHelper(context)
            imageCompressHelper.setQuality(80)
            imageCompressHelper.setOutPutImageSize(1000, 1000)
            imageCompressHelper.setCallback(callback)
            imageCompressHelper.compress(path, false)
        } else {
            callback.onCallBack(path)
        }
    }


    private fun getRealPathFromURI(contentUri: Uri?): String? {
        if(contentUri == null){
            return null
        }

        // Asks the content resolver for the _data column; with no hosting activity the cursor is
        // null and the code falls back to the URI path.
        val proj = arrayOf("_data")
        var cursor: Cursor? = fragment.activity?.contentResolver?.query(contentUri, proj, null, null, null);
        cursor?.use {
            if (it.moveToFirst()) {
                val column_index = it.getColumnIndexOrThrow(proj[0])
                val realPath = it.getString(column_index)
                it.close()
                // An empty value or the literal text null counts as a failed lookup.
                if(realPath.isNullOrEmpty() || "null" == realPath){
                    fragment.toast("获取图片路径错误...")
                    return null
                }
                return realPath
            }
        }
        // With no cursor or no first row, the URI's own path is tried as a local file.
        val file = File(contentUri?.path)
        if (!file.exists()) {
            fragment.toast("获取图片路径错误...")
            return null
        }
        return file.absolutePath
    }


}
