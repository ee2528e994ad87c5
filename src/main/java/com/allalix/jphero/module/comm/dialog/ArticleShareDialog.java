/*
 * Share sheet for one article, with buttons for QQ, WeChat friends, WeChat moments and Weibo. Each
 * button builds a Shear (title, text, icon resource) from the article's type via createShear and
 * hands it, with a fixed app download link, to ShareUtil, passing this dialog as the
 * UMShareListener. The listener callbacks toast the outcome, and only a successful share posts a
 * share event with the article id on the EventBus.
 */
package com.allalix.jphero.module.comm.dialog;

import android.content.Context;
import android.widget.Toast;

import butterknife.OnClick;

import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseDialog;
import com.allalix.jphero.manager.article.event.HttpArticleShareEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.utils.ShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ArticleShareDialog extends BaseDialog implements UMShareListener {
    @Override
    protected int getLayout() {
        return R.layout.dialog_artcile_share;
    }


    @Override
    public void init() {

    }

    /**
     * Built in the constructor from the dialog's context and used by every share button.
     */
    ShareUtil shareUtil = null;

    ArticleEntity articleEntity;

    public ArticleShareDialog(Context context, ArticleEntity articleEntity) {
        super(context);
        shareUtil = new ShareUtil(context);
        this.articleEntity = articleEntity;
    }

    @OnClick(R.id.share_qq_img)
    void onShareQQImg() {
        Shear shear = createShear();
        shareUtil.shareToQQ(shear.getTitle(), shear.getContent(), "http://a.app.qq.com/o/simple.jsp?pkgname=com.allalix.jphero", shear.getIco(), this);
    }

    @OnClick(R.id.share_weixin_hy_img)
    void onShareWeixinHy() {
        Shear shear = createShear();
        shareUtil.shareToWeChatFriends(shear.getTitle(), shear.getContent(), "http://a.app.qq.com/o/simple.jsp?pkgname=com.allalix.jphero", shear.getIco(), this);
    }

    @OnClick(R.id.share_weixin_pyq_img)
    void onShreaWeiXinPyq() {
        Shear shear = createShear();
        shareUtil.shareToWeChatPyq(shear.getTitle(), shear.getContent(), "http://a.app.qq.com/o/simple.jsp?pkgname=com.allalix.jphero", shear.getIco(), this);
    }

    @OnClick(R.id.share_weibo_img)
    void onShearWeiBo() {
        Shear shear = createShear();
        // Exceptions from the Weibo share are printed and not rethrown; the other three buttons
        // have no such guard.
        try {
            shareUtil.shareToWeiBo(shear.getTitle(), shear.getContent(), "http://a.app.qq.com/o/simple.jsp?pkgname=com.allalix.jphero", shear.getIco(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks one of five fixed lines at random for the dtdz article type; nextInt(5) yields 0 to 4,
     * matching the array, so adding a line also needs the bound raised.
     */
    private String getDzdtContent() {
        String[] title = {
                "世上没有任何事，是一碗牛肉面不能摆平的，如果是，那就两碗。",
                "太极八卦如来掌，饭后还得躺一躺",
                "我是天空里的一片云，偶尔投影在你的波心。",
                "“大通”才能大智。",
                "先洗脸，还是先刷牙，这是一个深刻的问题"
        };
        Random random = new Random();
        int result = Math.abs(random.nextInt(5));

        return title[result];
    }

    /**
     * Holder for what one share sends: title, body text and a mipmap resource id for the
     * thumbnail.
     */
    class Shear {
        String title;
        String content;
        int ico;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIco() {
            return ico;
        }

        public void setIco(int ico) {
            this.ico = ico;
        }
    }

    /**
     * Chooses the share text by article type: dtdz gets a random fixed line, sgbwy takes its text
     * from the article, and every other type gets a labelled title with the article title as text.
     */
    private Shear createShear() {
        Shear shear = new Shear();

        if (articleEntity.getType() == ArticleEnum.dtdz.getId()) {
            shear.setContent(getDzdtContent());
            shear.setTitle("大通大智给你人生经验");
            shear.setIco(R.mipmap.share_dadt_img);
        } else if (articleEntity.getType() == ArticleEnum.sgbwy.getId()) {
            shear.setContent(articleEntity.getTitle());
            // The share title is the article content cut to its first 49 characters: 120
            // characters become 49, 30 stay whole, and null content passes through as null.
            shear.setTitle(articleEntity.getContent() != null && articleEntity.getContent().length() > 49 ? articleEntity.getContent().substring(0, 49) : articleEntity.getContent());
            shear.setIco(R.mipmap.share_sgbwy_img);
        } else {
            // tzcq is labelled as a post, bgz as a secret and any other type as a topic; all three
            // share one icon.
            if (articleEntity.getType() == ArticleEnum.tzcq.getId()) {
                shear.setTitle("键盘侠app帖子");
            } else if (articleEntity.getType() == ArticleEnum.bgz.getId()) {
                shear.setTitle("键盘侠app秘密");
            } else {
                shear.setTitle("键盘侠app话题");
            }
            shear.setIco(R.mipmap.share_xkd_img);
            shear.setContent(articleEntity.getTitle());
        }

        return shear;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(App.getInstance(), share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();

        // Posted only here, on success; onError and onCancel just show a toast.
        EventBus.getDefault().post(new HttpArticleShareEvent.RequestEvent(articleEntity.getId()));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(App.getInstance(), share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(App.getInstance(), share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
    }

}
