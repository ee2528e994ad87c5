/*
 * Screen for writing and publishing a new post of type ArticleEnum.bgz with optional images and
 * the current city. On start it requests a single coarse location fix, which fills cityName
 * asynchronously. It also sets up a three-column image grid whose adapter opens the system picker
 * or offers to remove a tapped image. Pressing report turns the text and the picked image Uris
 * into an HttpArticleCreateEvent.RequestEvent posted on EventBus and shows a wait dialog. The
 * matching ResponseEvent dismisses that dialog and closes the screen on success.
 */
package com.allalix.jphero.module.xkd.module.bgz;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.article.event.HttpArticleCreateEvent;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.xkd.module.bgz.adapter.BgzCreateAdapter;
import com.allalix.jphero.utils.FileUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BgzCreateActivity extends EventActivity {

    @Bind(R.id.article_content_textView)
    EditText contentTextView;
    @Bind(R.id.reportButton)
    LinearLayout reportButton;

    @Bind(R.id.img_recyclerView)
    RecyclerView img_recyclerView;
    BgzCreateAdapter bgzCreateAdapter;

    /**
     * Written only by the location callback on a successful fix, so it stays null until then;
     * publishing is refused while it is null.
     */
    String cityName;
    /**
     * Request code passed to startActivityForResult for the image picker and matched again in
     * onActivityResult.
     */
    final int GET_IMAGE = 1001;
    @OnClick(R.id.backButton)
    void onBackButton(){
        finish();
    }

    @OnClick(R.id.reportButton)
    void onREportButton(){
        // Both the text and the city must be present. With empty text, or before the location fix
        // arrives, a tap does nothing and shows no message.
        if (contentTextView.getText().length() > 0 && cityName != null) {
            // The wait dialog stays up until onArticleCraeteEvent receives the response.
            ProgressDialogUtil.showRquestWait(this);
            HttpArticleCreateEvent.RequestEvent createEvent = new HttpArticleCreateEvent.RequestEvent();
            createEvent.setCity_name(cityName);
            createEvent.setArticleType(ArticleEnum.bgz.getId());
            // The whole text is sent as the title; there is no separate body field.
            createEvent.setTitle(contentTextView.getText().toString());

            // The adapter's list ends with an extra trailing entry that is not an image, so the
            // last element is dropped from a copy before the paths are converted; the adapter's
            // own list is left as it is. An empty list would throw here.
            List<Uri> imgList = new ArrayList<>(bgzCreateAdapter.getList());
            imgList.remove(imgList.size() - 1);

            // The paths are kept in the adapter's order. For example, two picked images give a
            // list of two file paths in the order they were added.
            List<String> imgUrlList = new ArrayList<>();
            for (Uri img:imgList){
                imgUrlList.add(FileUtil.uri2filePath(img,this));
            }
            createEvent.setImageList(imgUrlList);
            // Nothing else happens here; closing the screen is left to the response handler.
            EventBus.getDefault().post(createEvent);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bgz_create;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        reportButton.setEnabled(true);
        // Location starts before the adapter exists; cityName may arrive at any later time through
        // the listener.
        initLocation();
        // The anonymous subclass adds two actions after the adapter's own handling. The add slot
        // opens the picker, and tapping an image asks whether to remove it.
        bgzCreateAdapter=new BgzCreateAdapter(this) {
            @Override
            public void onAddImage() {
                super.onAddImage();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chosen image comes back through onActivityResult with GET_IMAGE and is added
                // to the adapter there.
                startActivityForResult(intent, GET_IMAGE);
            }

            @Override
            public void onImageSet(Uri uri) {
                super.onImageSet(uri);
                onImageSetDialog(uri);
            }
        };
        // Three columns per row; the extra trailing entry takes a cell like an image.
        img_recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        img_recyclerView.setAdapter(bgzCreateAdapter);
    }
    /** 点击图片弹出对话框
     * @param uri
     */
    private void onImageSetDialog(final Uri uri){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("移除该图片?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Only the confirm button removes the image; the negative button just closes the
                // dialog.
                bgzCreateAdapter.removeItem(uri);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //定位参数
    private AMapLocationClientOption locationOption = null;

    /**
     * Builds the location client with a listener that records the city, configures a single cached
     * fix, then either starts it or first asks for permission.
     */
    private void initLocation(){
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        // Battery-saving mode trades accuracy for power; only the city name is read from the
        // result.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if(aMapLocation != null){
                    // An error code of 0 means success; any other code is only logged and leaves
                    // cityName unchanged.
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        cityName = aMapLocation.getCity();
                    }else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e("AmapError","location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }

                }
            }
        });

        //设置是否使用缓存定位
        locationOption.setLocationCacheEnable(true);

        //定位间隔10秒
        locationOption.setInterval(10*1000);
        //设置为单次定位
        locationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // Without the permission, a request is shown and onRequestPermissionsResult starts the
        // location once it is granted.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value that onRequestPermissionsResult checks before starting
            // the location.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

            Log.d("TTTT","弹出提示");

        }else{
            //启动定位
            locationClient.startLocation();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If permission is denied, or the result array is empty, location never starts; cityName
        // stays null and report stays inert.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and, with it, the listener that holds this screen.
        locationClient.onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleCraeteEvent(HttpArticleCreateEvent.ResponseEvent event){
        // The dialog is dismissed on every response. On failure the screen stays open with the
        // text and images kept, so the user can retry.
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()){
            Toast.makeText(this,"发表成功!",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick delivers null data and is ignored.
        if (data != null) {
            switch (requestCode) {
                case GET_IMAGE:
                    // The image is added only when both the Uri and its path are non-null.
                    if (data.getData() != null && data.getData().getPath() != null) {
                        bgzCreateAdapter.addImage(data.getData());
                    }
                    break;
            }
        }
    }
}
