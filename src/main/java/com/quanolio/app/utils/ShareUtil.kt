/*
 * Sends content to WeChat through its Open SDK and saves bitmaps to the device gallery. Each share
 * method builds its own IWXAPI with NewVideoApp.appId, shows a toast and stops when WeChat is not
 * installed, and otherwise wraps a WXMediaMessage in a SendMessageToWX.Req. shareH5 and shareMini
 * attach their thumbnails asynchronously, in a Glide callback and on a new thread respectively, so
 * their sendReq runs after the method returns. shareImage sends at once, and saveBitmap writes a
 * JPEG, registers it with MediaStore and broadcasts a media scan.
 */
package com.quanolio.app.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quanolio.app.NewVideoApp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ShareUtil {


    companion object {
        fun shareH5(
            context: Context,
            webUrl: String,
            title: String,
            imageUrl: String,
            content: String,
            scene: Int
        ) {
            // A fresh API handle is created for every call, and nothing is kept between shares.
            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, NewVideoApp.appId)
            if (!iwxapi.isWXAppInstalled) {
                ToastUtil.showShort(context, "您还没有安装微信")
                return
            }
            //初始化一个WXWebpageObject，填写url
            val webpage: WXWebpageObject = WXWebpageObject()
            webpage.webpageUrl = webUrl
            //用WXwebpageObject对象初始化一个wxmeiamessage 对象
            val msg: WXMediaMessage = WXMediaMessage(webpage)
            //填写标题，描述
            msg.title = title
            msg.description = content
            //构造一个req
            val req: SendMessageToWX.Req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = msg
            // The scene comes straight from the caller, e.g. SendMessageToWX.Req.WXSceneSession
            // for a chat or WXSceneTimeline for the feed.
            req.scene = scene
            // The request goes out only from onResourceReady; if the cover image fails to load,
            // nothing is shared and the caller gets no signal. The cover is loaded at thumbnail
            // size (150 px), so that its JPEG stays under the SDK's 64 KB thumbnail limit.
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(object : SimpleTarget<Bitmap>(150, 150) {
                    // Glide delivers this callback on the main thread, so the JPEG compression in
                    // getThumb also runs there.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        msg.thumbData = getThumb(resource)
                        LogUtil.i("thumbData: " + msg.thumbData.size)
                        iwxapi.sendReq(req)
                    }
                })


        }

        /**
         * Compresses at JPEG quality 20 to keep the thumbnail bytes small; a null bitmap leaves
         * the stream empty, so an empty array is returned instead of an exception.
         */
        private fun getThumb(bitmap: Bitmap?): ByteArray {
            val os = ByteArrayOutputStream()
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, os)
            }
            return os.toByteArray()
        }

        /**
         * Always targets the chat session scene, whatever the caller wants.
         */
        fun shareMini(
            context: Context,
            title: String,
            imageUrl: String,
            userId: Int,
            ticket_id: Int?

        ) {
            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, NewVideoApp.appId)
            if (!iwxapi.isWXAppInstalled) {
                ToastUtil.showShort(context, "您还没有安装微信")
                return
            }

            // 初始化一个 WXMiniProgramObject，填写 webpageUrl, miniprogramType, userName, path
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = "http://www.qq.com" // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW // 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
            // With userId 7 and ticket_id 42, this gives
            // "/pages/videoDetail/videoDetail?ticket_id=42&from_user_id=7"; a null ticket_id is
            // rendered by the string template as "ticket_id=null".
            miniProgramObj.path =
                "/pages/videoDetail/videoDetail?ticket_id=$ticket_id&from_user_id=$userId" // 小程序页面路径
            // 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = title // 小程序消息title
            // 构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession //目前小程序仅支持分享到会话
            // The thumbnail fetch and sendReq run on a new raw thread, so shareMini returns before
            // the request goes out, and nothing here catches exceptions thrown on that thread.
            Thread(
                Runnable {
                    // 小程序消息封面图片，小于128k
                    msg.thumbData = FormatTools.getFileStream(
                        imageUrl
                    )
                    LogUtil.i("thumbData: " + msg.thumbData.size)
                    iwxapi.sendReq(req)
                }
            ).start()
        }


        /**
         * The bitmap goes into WXImageObject as given, with no thumbnail and no size reduction.
         */
        fun shareImage(context: Context, bitmap: Bitmap?, scene: Int) {
            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, NewVideoApp.appId)
            if (!iwxapi.isWXAppInstalled) {
                ToastUtil.showShort(context, "您还没有安装微信")
                return
            }
            //初始化WXImageObject和WXMediaMessage对象
            val imgObj = WXImageObject(bitmap)
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            //构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = "img"
            req.message = msg
            req.scene = scene

            // Unlike the other share methods, the request is sent on the calling thread.
            iwxapi.sendReq(req)

        }

        /**
         * 保存图片到相册
         *
         * @param context
         * @param bitmap
         * @param bitName
         */
        fun saveBitmap(context: Context, bitmap: Bitmap?, bitName: String) {
            // The folder depends on an exact, case-sensitive match on Build.BRAND: "xiaomi" and
            // "Huawei" save under DCIM/Camera, and any other value, including "Xiaomi", saves
            // under DCIM.
            val fileName: String
            if (Build.BRAND == "xiaomi") { // 小米手机
                fileName = Environment.getExternalStorageDirectory().path.toString() + "/DCIM/Camera/" + bitName
            } else if (Build.BRAND == "Huawei") {
                fileName = Environment.getExternalStorageDirectory().path.toString() + "/DCIM/Camera/" + bitName
            } else {
                fileName = Environment.getExternalStorageDirectory().path.toString() + "/DCIM/" + bitName
            }
            val file = File(fileName)
            // An existing file with the same bitName is deleted first, so saving twice under one
            // name replaces the earlier image.
            if (file.exists()) {
                file.delete()
            }
            try {
                // bitmap must not be null; the !! below throws NullPointerException, which neither
                // catch clause handles, so it propagates to the caller.
                val out = FileOutputStream(file)
                // Quality is 90 here, against 20 for share thumbnails. If compress returns false,
                // the file is not inserted into the gallery, but no exception is thrown, so the
                // scan and toast below still run.
                if (bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    out.flush()
                    out.close()
                    // 插入图库
                    MediaStore.Images.Media.insertImage(
                        context.getContentResolver(),
                        file.absolutePath,
                        bitName,
                        null
                    )
                }
            } catch (e: FileNotFoundException) {
                // On failure the stack trace is printed and the method returns without any toast,
                // so the user gets no feedback.
                e.printStackTrace()
                return
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
            // The scan broadcast and success toast run only when no file or IO exception was
            // thrown.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The scan URI is built from the same path that was written above.
            val uri = Uri.parse("file://$fileName")
            intent.data = uri
            context.sendBroadcast(intent)
            ToastUtil.showShort(context, "海报已保存到相册")
        }
    }
}
