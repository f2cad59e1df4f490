/*
 * Shows a titled web page from the intent's URL in a JavaScript-enabled WebView with caching off,
 * and lets the page pick an image to upload. When the page opens its file chooser, the callback is
 * stored and a dialog offers camera or album. The pick comes back through onActivityResult, or
 * through answerNoFile on cancel, refusal or a failed result, and each pending callback is
 * answered once and then cleared. Camera shots go to a fresh file whose path is kept, so the next
 * camera choice deletes it first on a worker thread. Long-pressing an image saves a data-URL image
 * to the app's documents folder and adds it to the gallery.
 */
package com.quanolio.app.mvp.view.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.calmeto.base.IBaseActivity;
import com.calmeto.utils.ToastMgr;
import com.quanolio.app.R;
import com.quanolio.app.databinding.ActivityWebViewBinding;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class WebViewActivity extends IBaseActivity<ActivityWebViewBinding> {
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult; they must stay
     * distinct.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    /**
     * File the camera is asked to write; set just before the camera starts and read when its
     * result arrives.
     */
    private String mCurrentPhotoPath;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser; non-null while the page is waiting for a chooser answer.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Last photo returned to the page; the next camera choice deletes this file before taking a
     * new one.
     */
    private String mLastPhotoPath;
    private Thread mThread;
    private static final String WEB_TITLE = "WEB_TITLE";
    private static final String WEB_URL = "WEB_URL";

    public static Intent getLaunchIntent(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_URL, url);
        intent.setClass(context, WebViewActivity.class);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        UltimateBarX.with(this)
                .fitWindow(false)
                .light(false)
                .applyStatusBar();
        UltimateBarX.with(this)
                .fitWindow(false)
                .light(false)
                .applyNavigationBar();
        String title = getIntent().getStringExtra(WEB_TITLE);
        String url = getIntent().getStringExtra(WEB_URL);
        binding.navTitleBar.setTitle(title);

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setSupportMultipleWindows(true);

        // App cache and database are off and LOAD_NO_CACHE is set, so each load goes to the
        // network; DOM storage stays on for page scripts.
        binding.webView.getSettings().setAppCacheEnabled(false);
        binding.webView.getSettings().setDatabaseEnabled(false);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setDomStorageEnabled(true);

        binding.webView.requestFocus();
        binding.webView.setWebViewClient(mClient);
        binding.webView.setWebChromeClient(mChromeClient);
        binding.webView.loadUrl(url);
        // Page scripts reach the @JavascriptInterface methods of this object under the name HTH5.
        binding.webView.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void jumpNovel(String toParentBook) {
            }
        }, "HTH5");

        binding.webView.setLongClickable(true);
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = binding.webView.getHitTestResult();
                // Only image hits are handled; getExtra holds the image source, which base64ToFile
                // saves only as a data URL, so a URL without a comma gives the failure toast.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String pic = result.getExtra();
                    String fileName = System.currentTimeMillis() + ".png";
                    boolean save = base64ToFile(pic, getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + fileName);
                    if (save) {
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + fileName);
                        if (file.exists()) {
                            try {
                                // Copies the file into the gallery; the scan broadcast then
                                // announces the saved file itself.
                                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        }
                        ToastMgr.show("保存成功！请到相册查看!", Toast.LENGTH_SHORT);
                    } else {
                        ToastMgr.show("保存失败！", Toast.LENGTH_SHORT);
                    }
                }
                // Returning true consumes every long press, image or not.
                return true;
            }
        });
    }

    /**
     * Writes the base64 part after the first comma to path and returns true only once the write
     * finishes. "data:image/png;base64,AAAA" writes the bytes of "AAAA". A data URL with nothing
     * after the comma or with malformed base64 returns false.
     */
    public static boolean base64ToFile(String base64Str, String path) {
        // only data URLs ("...,<base64>") can be saved
        if (base64Str == null || base64Str.indexOf(',') < 0 || base64Str.endsWith(",")) {
            return false;
        }
        byte[] data;
        try {
            // The guard above makes index 1 exist; it is the text between the first comma and the
            // next one, if any.
            data = Base64.decode(base64Str.split(",")[1], Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        for (int i = 0; i < data.length; i++) {
            if (data[i] < 0) {
                data[i] = (byte) (data[i] + 256);
            }
        }
        OutputStream os;
        try {
            // On FileNotFoundException or IOException the trace is printed and the method falls
            // through to false.
            os = new FileOutputStream(path);
            os.write(data);
            os.flush();
            os.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    private WebViewClient mClient = new WebViewClient() {

        // Every navigation is loaded again in this same WebView rather than handed to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setNewProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the chooser is handled; the page then waits until
            // this callback gets a value.
            uploadMessageAboveL = filePathCallback;
            uploadPicture();
            return true;
        }
    };

    /**
     * The bar is shown on each update and hidden at 100 or more, e.g. 40 shows 40% and 100 hides
     * it.
     */
    private void setNewProgress(int newProgress) {
        binding.progress.setVisibility(View.VISIBLE);
        binding.progress.setProgress(newProgress);
        if (newProgress >= 100) {
            binding.progress.setVisibility(View.GONE);
        }
    }

    /** Gives each pending page callback the null answer, so the page can open the chooser again. */
    private void answerNoFile() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Dismissing the dialog without a button answers null through the cancel listener; each button
     * leads to a later answer.
     */
    public void uploadPicture() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择图片上传方式");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                answerNoFile();
            }
        });
        builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a previous photo on record, the file is deleted on a worker thread, which
                // then messages mHandler so the camera starts on the main thread.
                if (!TextUtils.isEmpty(mLastPhotoPath)) {
                    mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(mLastPhotoPath);
                            file.delete();
                            mHandler.sendEmptyMessage(1);
                        }
                    });
                    mThread.start();
                } else if (ActivityCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    // The outcome arrives in onRequestPermissionsResult, which takes the photo or
                    // answers null.
                    ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                }
            }
        });
        builder.setNegativeButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseAlbumPic();
            }
        });
        builder.create().show();
    }

    /**
     * Created on the activity's thread, so each message starts the camera there; only the delete
     * thread above posts to it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            takePhoto();
        }
    };

    /**
     * The camera writes to a new UUID-named png in the app's pictures folder; from Android N a
     * FileProvider content URI with a read grant is used, since file URIs cannot be shared there,
     * and its authority must match the declared provider.
     */
    private void takePhoto() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String uuid = String.valueOf(UUID.randomUUID());
        File outPutImage = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), uuid + "_upload" + ".png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(WebViewActivity.this,
                    "com.quanolio.app.fileProvider", outPutImage));
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outPutImage));
        }
        // Kept so onActivityResult knows which file to return.
        mCurrentPhotoPath = outPutImage.getAbsolutePath();
        startActivityForResult(intentCamera, REQUEST_CODE_CAMERA);
    }

    private void chooseAlbumPic() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Asks for any openable image through the system chooser.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA)) {
            // With no callback waiting, the result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled or failed pick answers null so the page can ask again.
            if (resultCode != RESULT_OK) {
                answerNoFile();
            }
            if (resultCode == RESULT_OK) {
                Uri result = null;
                switch (requestCode) {
                    case REQUEST_CODE_ALBUM:
                        // The album pick is the returned data URI, or null when no intent came
                        // back.
                        result = data != null ? data.getData() : null;
                        break;
                    case REQUEST_CODE_CAMERA:
                        // The photo is announced to the media scanner and returned as a file URI,
                        // and it becomes mLastPhotoPath for deletion before the next shot.
                        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                            File file = new File(mCurrentPhotoPath);
                            Uri localUri = Uri.fromFile(file);
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                            sendBroadcast(localIntent);
                            result = Uri.fromFile(file);
                            mLastPhotoPath = mCurrentPhotoPath;
                        }
                        break;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    // The array-style callback gets a single-element array.
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            // An empty grantResults, as when the request is interrupted, is handled as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                // Refused: the page gets the same null answer as a cancelled chooser.
                answerNoFile();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
