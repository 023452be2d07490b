/*
 * Shows a full-screen share popup with three platform buttons. Each button shares the stored url,
 * title and description as a web page through the social SDK's ShareAction, passing the supplied
 * listener. The static helpers build and send a ShareAction for plain text, a drawable resource, a
 * local file, an image path or a bare link. They need only an activity, a platform and a listener.
 */
package com.evnerel.shoppingmall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.evnerel.shoppingmall.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class SharePopupWindow extends PopupWindow {

    private final View contentView;

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;

    private LinearLayout moreLayout;
    private LinearLayout wechatButton;
    private LinearLayout wxCircleButton;
    private LinearLayout sinaButton;
    private LinearLayout copyLayout;

    private Context context;
    private String url;
    private String title;
    private String description;

    private Activity activity;

    private String imagePath;

    private int shareMode = TYPE_TEXT;

    private WeiboMultiMessage weiboMessage;

    private UMShareListener listener;

    /**
     * Keeps the activity separately from the context, because the share calls take the activity
     * and the context is used only for inflating. The buttons are looked up before the window is
     * configured.
     */
    public SharePopupWindow(Context context, String title, String description, String url, String imagePath, Activity activity, UMShareListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.description = description;
        this.activity = activity;
        this.url = url;
        this.imagePath = imagePath;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.sharelayout, null);

        initButtons();

        initPopup();
    }

    private void initPopup() {
        // Fills the screen, takes focus and slides in with the bottom animation. The 0xb0 alpha
        // makes the background black at 176 of 255, which is about 69% opaque.
        this.setContentView(contentView);
        // 设置SharePopupWindow的View
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SharePopupWindow弹出窗体的宽
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SharePopupWindow弹出窗体的高
        this.setFocusable(true);
        // 设置SharePopupWindow弹出窗体可点击
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置SharePopupWindow弹出窗体动画效果
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 实例化一个ColorDrawable颜色为半透明
        // 设置SharePopupWindow弹出窗体的背景
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on release below the top of shareTop, the reverse of the product
                // popup. With the top at 1200 px, a release at y=1500 closes it. Taps on the three
                // buttons go to their click listeners instead.
                int height = contentView.findViewById(R.id.shareTop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Each of the three buttons gets its own ButtonListener. The listener tells them apart by view
     * id.
     */
    private void initButtons() {
        wechatButton = (LinearLayout) contentView.findViewById(R.id.search_wechat);
        wxCircleButton = (LinearLayout) contentView.findViewById(R.id.search_wxcircle);
        sinaButton = (LinearLayout) contentView.findViewById(R.id.search_sina);

        sinaButton.setOnClickListener(new ButtonListener());
        wechatButton.setOnClickListener(new ButtonListener());
        wxCircleButton.setOnClickListener(new ButtonListener());
    }

    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // All three branches send the same page, and only the platform differs.
            switch (v.getId()) {
                case R.id.search_sina:
                    shareWebPage(activity, url, title,description, SHARE_MEDIA.SINA, listener);
                    break;
                case R.id.search_wechat:
                    shareWebPage(activity, url, title,description, SHARE_MEDIA.WEIXIN, listener);
                    break;
                case R.id.search_wxcircle:
                    shareWebPage(activity, url, title,description, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
                    break;
            }
        }
    }

    /**
     * Uses the description when it is non-empty and the title otherwise, and appends the url with
     * no separator. For example, an empty description, the title "Sale" and the url "u" give
     * "Saleu".
     */
    public TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        Log.d("SharePopupWindow", String.valueOf(description));
        if (TextUtils.isEmpty(description))
            textObject.text = title + url;
        else
            textObject.text = description + url;
        return textObject;
    }

    public static void shareText(Activity activity, String text, SHARE_MEDIA media, UMShareListener listener) {

        new ShareAction(activity).setPlatform(media)//传入平台
                .setCallback(listener)//设置回调监听
                .withText(text)
                .share();//多种分享内容
    }

    /**
     * The same drawable serves as both the image and its thumbnail. The image is scaled down by
     * size and encoded as JPEG.
     */
    public static void shareImageResource(Activity activity, @DrawableRes int imageRes, ShareAction shareAction, SHARE_MEDIA media, UMShareListener listener) {
        UMImage image = new UMImage(activity, imageRes);//资源文件
        UMImage thumb =  new UMImage(activity, imageRes);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.compressFormat = Bitmap.CompressFormat.JPEG;

        new ShareAction(activity).setPlatform(media)//传入平台
                .setCallback(listener)//设置回调监听
                .withMedia(image)
                .share();//多种分享内容
    }

    /**
     * Same as shareImageResource, but both the image and the thumbnail come from the given file.
     */
    public static void shareImageFile(Activity activity, File image, SHARE_MEDIA media, UMShareListener listener) {
        UMImage imageLocal = new UMImage(activity, image);//本地文件
        UMImage thumb =  new UMImage(activity, image);
        imageLocal.setThumb(thumb);
        imageLocal.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        imageLocal.compressFormat = Bitmap.CompressFormat.JPEG;

        new ShareAction(activity).setPlatform(media)//传入平台
                .setCallback(listener)//设置回调监听
                .withMedia(imageLocal)
                .share();//多种分享内容
    }

    public static void shareImageByPath(Activity activity, String image, ShareAction shareAction, SHARE_MEDIA media, UMShareListener listener) {

        UMImage imageLocal = new UMImage(activity, image);//网络图片
        UMImage thumb =  new UMImage(activity, image);
        imageLocal.setThumb(thumb);
        imageLocal.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        imageLocal.compressFormat = Bitmap.CompressFormat.JPEG;
        //图片压缩格式

        new ShareAction(activity).setPlatform(media)//传入平台
                .setCallback(listener)//设置回调监听
                .withMedia(imageLocal)
                .share();//多种分享内容
    }

    /**
     * Uses the launcher icon as the thumbnail. Title and description are set only when non-null,
     * so a null value is skipped.
     */
    public static void shareWebPage(Activity activity, String link, String title,String description, SHARE_MEDIA media, UMShareListener listener) {
        UMImage image = new UMImage(activity, R.drawable.ic_launcher);//资源文件

        UMWeb web = new UMWeb(link);
        if (title != null)
            web.setTitle(title);
        web.setThumb(image);  //缩略图
        if(description != null)
            web.setDescription(description);//描述

        new ShareAction(activity).setPlatform(media)//传入平台
                .setCallback(listener)//设置回调监听
                .withMedia(web)
                .share();
    }

    /**
     * Shares only the link and the launcher thumbnail, with no title or description.
     */
    public static void shareWebLink(Activity activity, String link, SHARE_MEDIA media, UMShareListener listener) {
        UMImage image = new UMImage(activity, R.drawable.ic_launcher);

        UMWeb web = new UMWeb(link);
        web.setThumb(image);  //缩略图

        new ShareAction(activity).setPlatform(media)//传入平台
                .setCallback(listener)//设置回调监听
                .withMedia(web)
                .share();
    }
}
