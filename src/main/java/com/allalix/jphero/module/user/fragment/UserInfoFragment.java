/*
 * Shows a user's profile and, when the shown user is the app's own user, lets that user edit city,
 * gender, memo and avatar before saving. init reads the user id from the hosting activity's intent
 * and posts a profile request on the EventBus. It then fills the city table and sorted name list,
 * and for the own profile renders the cached App user at once; onHttpUserProfileEvent later
 * re-renders with the reply. Each edit dialog mutates the shared userInfoEntity, sets isUpdate and
 * calls initUserInfo, which rebinds the layout and recolors Save. onSave posts the edited fields
 * plus any cropped image Uri, and onHttpUserUpdateEvent closes the wait dialog and clears the crop
 * on success.
 */
package com.allalix.jphero.module.user.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventFragment;
import com.allalix.jphero.databinding.FragmentUserInfoBinding;
import com.allalix.jphero.manager.user.home.event.HttpUserProfileEvent;
import com.allalix.jphero.manager.user.settings.HttpUserUpdateEvent;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.utils.FileUtil;
import com.allalix.jphero.utils.OSSImageDisplayUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;
import com.soundcloud.android.crop.Crop;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends EventFragment {
    /**
     * Intent extra key read in init. When the extra is absent, the id defaults to App.USERID,
     * which makes the screen editable.
     */
    public static final String USER_ID = "USER_ID";
    /**
     * The profile shown. It is fixed in init and sent with both the profile request and the update
     * request.
     */
    int userId;
    @Bind(R.id.title_textView)
    TextView title_textView;
    @Bind(R.id.save_textView)
    TextView save_textView;
    /**
     * Index into city_names picked in the city dialog. It is -1 when the current city name is not
     * in the list.
     */
    int cityWhich;
    /**
     * Zero-based gender choice. The stored gender is this value plus one, so item 0 becomes 1 and
     * item 1 becomes 2.
     */
    int genderWhich;
    /**
     * Filled when the view is bound. initUserInfo paints Save yellow while edits are pending and
     * textColor otherwise.
     */
    @BindColor(R.color.yellow)
    int yellow;
    @BindColor(R.color.text_list_content)
    int textColor;
    @Bind(R.id.user_avatar_imageView)
    SimpleDraweeView user_avatar_imageView;
    //地区
    public String[] city_names = {};
    /**
     * Maps display name to id string and is filled in init. city_names holds its keys sorted, and
     * a picked name is mapped back through this map to set city_id.
     */
    public Map<String, String> cityMap = new HashMap<>();
    /**
     * The profile being shown and edited. It is null until initUserInfo first runs; after that,
     * every dialog and onSave read and mutate this same object.
     */
    UserInfoEntity userInfoEntity;

    /**
     * Finishes the whole hosting activity. Unsaved edits are dropped without a prompt.
     */
    @OnClick(R.id.backButton)
    void onBackButton() {
        getActivity().finish();
    }

    @OnClick(R.id.user_avatar_imageView)
    void onUserAvatarImageView() {
        // Other users' avatars are read-only.
        if (!isMe) {
            return;
        }
        // The only choice is the gallery. The picked image returns to onActivityResult under
        // GET_IMAGE and is cropped there before it is used.
        new AlertDialog.Builder(getActivity()).setTitle("修改头像")
                .setPositiveButton("相册选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Started from the fragment, so the result is delivered to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, GET_IMAGE);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @OnClick(R.id.city_name_lineLayout)
    void onCity_name_lineLayout() {
        // Only the own profile opens the dialog; for other users the tap does nothing.
        if (isMe) {
            // preselect the user's current city
            cityWhich = Arrays.asList(city_names).indexOf(userInfoEntity.getCity_name());
            // The list preselects cityWhich. If the current city is not listed, indexOf gives -1
            // and nothing is preselected.
            new AlertDialog.Builder(getActivity()).setTitle("城市")
                    .setSingleChoiceItems(city_names, cityWhich, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only tracks the radio choice. Nothing is written until OK is
                            // pressed, and the next open recomputes cityWhich anyway.
                            cityWhich = which;
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Skips when nothing is selected (cityWhich -1) or the same city is picked.
                    // Appending "" turns a null city name into "null", so the comparison never
                    // calls a method on null.
                    if (cityWhich >= 0 && !(userInfoEntity.getCity_name() + "").equals(city_names[cityWhich])) {
                        userInfoEntity.setCity_name(city_names[cityWhich]);
                        // The name comes from city_names, which holds exactly cityMap's keys, so
                        // the lookup always finds an id.
                        userInfoEntity.setCity_id(cityMap.get(userInfoEntity.getCity_name()));
                        // isUpdate is set before initUserInfo so that the redraw already paints
                        // Save yellow.
                        isUpdate = true;
                        initUserInfo(userInfoEntity);
                    }
                }
            }).setNegativeButton("取消", null).show();
        }

    }

    @OnClick(R.id.gender_lineLayout)
    void onGender_lineLayout() {
        if (isMe) {
            // A stored 1 or 2 becomes item 0 or 1. A stored 0 becomes -1, which preselects
            // nothing; pressing OK without a tap then compares 0 with 0 and changes nothing.
            genderWhich = userInfoEntity.getGender() - 1;
            new AlertDialog.Builder(getActivity()).setTitle("性别")
                    .setSingleChoiceItems(new String[]{"男儿身", "女儿身"}, userInfoEntity.getGender() - 1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only tracks the radio choice until OK; cancelling discards it
                            // because the next open recomputes genderWhich.
                            genderWhich = which;
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Writes back genderWhich + 1; for example, picking the second item stores 2.
                    // An unchanged choice leaves isUpdate as it was.
                    if (userInfoEntity.getGender() != genderWhich + 1) {
                        userInfoEntity.setGender(genderWhich + 1);
                        isUpdate = true;
                        initUserInfo(userInfoEntity);
                    }
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    @OnClick(R.id.save_textView)
    public void onSave() {
        // Does nothing until some edit or crop has set isUpdate, so an untouched form sends no
        // request.
        if (userInfoEntity != null && isUpdate) {
            // The wait dialog stays up until onHttpUserUpdateEvent dismisses it.
            ProgressDialogUtil.showRquestWait(getContext());
            // Sends the whole current profile (memo, gender, city id, stored avatar), not only the
            // changed field.
            HttpUserUpdateEvent.RequestEvent requestEvent = new HttpUserUpdateEvent.RequestEvent();
            requestEvent.setMemo(userInfoEntity.getMemo());
            requestEvent.setGender(userInfoEntity.getGender());
            requestEvent.setCity_id(userInfoEntity.getCity_id());
            requestEvent.setAvatar(userInfoEntity.getAvatar());
            requestEvent.setUserId(userId);
            // A new crop adds its Uri alongside the stored avatar value. Without one, only the
            // stored value is sent.
            if (mImageUri != null) {
                requestEvent.setAvatarUri(mImageUri);
            }
            // The reply is handled in onHttpUserUpdateEvent on the main thread.
            EventBus.getDefault().post(requestEvent);
        }
    }

    @OnClick(R.id.memo_linearLayout)
    void onMemoLinearLayout() {
        if (isMe) {
            // A fresh EditText is created for each dialog and prefilled with the current memo.
            final EditText editText = new EditText(getActivity());
            editText.setText(userInfoEntity.getMemo());
            new AlertDialog.Builder(getActivity()).setTitle("编辑简介").setView(editText).
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If the stored memo is null, any text, even empty, counts as a
                            // change, because equals(null) is false.
                            if (!editText.getText().toString().equals(userInfoEntity.getMemo())) {
                                // The text is stored exactly as typed, whitespace and empty text
                                // included.
                                userInfoEntity.setMemo(editText.getText().toString());
                                isUpdate = true;
                                initUserInfo(userInfoEntity);
                            }
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected int getLayout() {
        // initUserInfo binds this layout's root through DataBindingUtil, so the layout must be a
        // data-binding layout that exposes a user variable.
        return R.layout.fragment_user_info;
    }

    /**
     * onActivityResult uses this code to tell the gallery result apart from the crop result.
     */
    final int GET_IMAGE = 1001;
    /**
     * True only when the shown id equals App.USERID. Every edit dialog and the avatar picker check
     * it.
     */
    boolean isMe = false;
    /**
     * Set by any accepted edit or crop. It turns Save yellow through initUserInfo and lets onSave
     * send a request.
     */
    boolean isUpdate = false;

    @Override
    public void init() {
        // A missing extra falls back to App.USERID, so opening the screen without USER_ID shows
        // the own profile.
        userId = getActivity().getIntent().getIntExtra(USER_ID, App.USERID);
        // Posted for every profile, including the own one. The answer replaces whatever was
        // rendered from the cache.
        EventBus.getDefault().post(new HttpUserProfileEvent.RequestEvent(userId));


        // For another user, Save is hidden and nothing renders until the profile reply arrives.
        if (userId != App.USERID) {
            save_textView.setVisibility(View.GONE);
        } else {
            isMe = true;
            // Runs before the city tables below are filled; initUserInfo does not read them.
            initUserInfo(App.getInstance().getUserInfo());
        }

        // Each name maps to one id string. A repeated name would overwrite its earlier id and
        // appear only once in city_names.
        cityMap.put("北京市", "35");
        cityMap.put("天津市", "36");
        cityMap.put("上海市", "37");
        cityMap.put("重庆市", "38");
        cityMap.put("石家庄市", "39");
        cityMap.put("保定市", "40");
        cityMap.put("唐山市", "41");
        cityMap.put("廊坊市", "42");
        cityMap.put("张家口市", "43");
        cityMap.put("承德市", "44");
        cityMap.put("沧州市", "45");
        cityMap.put("秦皇岛市", "46");
        cityMap.put("衡水市", "47");
        cityMap.put("邢台市", "48");
        cityMap.put("邯郸市", "49");
        cityMap.put("太原市", "50");
        cityMap.put("临汾市", "51");
        cityMap.put("吕梁市", "52");
        cityMap.put("大同市", "53");
        cityMap.put("忻州市", "54");
        cityMap.put("晋中市", "55");
        cityMap.put("晋城市", "56");
        cityMap.put("朔州市", "57");
        cityMap.put("运城市", "58");
        cityMap.put("长治市", "59");
        cityMap.put("阳泉市", "60");
        cityMap.put("台北市", "61");
        cityMap.put("云林县", "62");
        cityMap.put("南投县", "63");
        cityMap.put("台东县", "64");
        cityMap.put("台中县", "65");
        cityMap.put("台中市", "66");
        cityMap.put("台北县", "67");
        cityMap.put("台南县", "68");
        cityMap.put("台南市", "69");
        cityMap.put("嘉义县", "70");
        cityMap.put("嘉义市", "71");
        cityMap.put("基隆市", "72");
        cityMap.put("宜兰县", "73");
        cityMap.put("屏东县", "74");
        cityMap.put("彰化县", "75");
        cityMap.put("新竹县", "76");
        cityMap.put("新竹市", "77");
        cityMap.put("桃园县", "78");
        cityMap.put("澎湖县", "79");
        cityMap.put("花莲县", "80");
        cityMap.put("苗栗县", "81");
        cityMap.put("高雄县", "82");
        cityMap.put("高雄市", "83");
        cityMap.put("沈阳市", "84");
        cityMap.put("大连市", "85");
        cityMap.put("丹东市", "86");
        cityMap.put("抚顺市", "87");
        cityMap.put("朝阳市", "88");
        cityMap.put("本溪市", "89");
        cityMap.put("盘锦市", "90");
        cityMap.put("营口市", "91");
        cityMap.put("葫芦岛市", "92");
        cityMap.put("辽阳市", "93");
        cityMap.put("铁岭市", "94");
        cityMap.put("锦州市", "95");
        cityMap.put("阜新市", "96");
        cityMap.put("鞍山市", "97");
        cityMap.put("长春市", "98");
        cityMap.put("吉林市", "99");
        cityMap.put("四平市", "100");
        cityMap.put("延边朝鲜族自治州", "101");
        cityMap.put("松原市", "102");
        cityMap.put("白城市", "103");
        cityMap.put("白山市", "104");
        cityMap.put("辽源市", "105");
        cityMap.put("通化市", "106");
        cityMap.put("哈尔滨市", "107");
        cityMap.put("七台河市", "108");
        cityMap.put("伊春市", "109");
        cityMap.put("佳木斯市", "110");
        cityMap.put("双鸭山市", "111");
        cityMap.put("大庆市", "112");
        cityMap.put("大兴安岭地区", "113");
        cityMap.put("牡丹江市", "114");
        cityMap.put("绥化市", "115");
        cityMap.put("鸡西市", "116");
        cityMap.put("鹤岗市", "117");
        cityMap.put("黑河市", "118");
        cityMap.put("齐齐哈尔市", "119");
        cityMap.put("南京市", "120");
        cityMap.put("南通市", "121");
        cityMap.put("宿迁市", "122");
        cityMap.put("常州市", "123");
        cityMap.put("徐州市", "124");
        cityMap.put("扬州市", "125");
        cityMap.put("无锡市", "126");
        cityMap.put("泰州市", "127");
        cityMap.put("淮安市", "128");
        cityMap.put("盐城市", "129");
        cityMap.put("苏州市", "130");
        cityMap.put("连云港市", "131");
        cityMap.put("镇江市", "132");
        cityMap.put("杭州市", "133");
        cityMap.put("丽水市", "134");
        cityMap.put("台州市", "135");
        cityMap.put("嘉兴市", "136");
        cityMap.put("宁波市", "137");
        cityMap.put("温州市", "138");
        cityMap.put("湖州市", "139");
        cityMap.put("绍兴市", "140");
        cityMap.put("舟山市", "141");
        cityMap.put("衢州市", "142");
        cityMap.put("金华市", "143");
        cityMap.put("合肥市", "144");
        cityMap.put("亳州市", "145");
        cityMap.put("六安市", "146");
        cityMap.put("安庆市", "147");
        cityMap.put("宣城市", "148");
        cityMap.put("宿州市", "149");
        cityMap.put("巢湖市", "150");
        cityMap.put("池州市", "151");
        cityMap.put("淮北市", "152");
        cityMap.put("淮南市", "153");
        cityMap.put("滁州市", "154");
        cityMap.put("芜湖市", "155");
        cityMap.put("蚌埠市", "156");
        cityMap.put("铜陵市", "157");
        cityMap.put("阜阳市", "158");
        cityMap.put("马鞍山市", "159");
        cityMap.put("黄山市", "160");
        cityMap.put("福州市", "161");
        cityMap.put("三明市", "162");
        cityMap.put("南平市", "163");
        cityMap.put("厦门市", "164");
        cityMap.put("宁德市", "165");
        cityMap.put("泉州市", "166");
        cityMap.put("漳州市", "167");
        cityMap.put("莆田市", "168");
        cityMap.put("龙岩市", "169");
        cityMap.put("南昌市", "170");
        cityMap.put("上饶市", "171");
        cityMap.put("九江市", "172");
        cityMap.put("吉安市", "173");
        cityMap.put("宜春市", "174");
        cityMap.put("抚州市", "175");
        cityMap.put("新余市", "176");
        cityMap.put("景德镇市", "177");
        cityMap.put("萍乡市", "178");
        cityMap.put("赣州市", "179");
        cityMap.put("鹰潭市", "180");
        cityMap.put("济南市", "181");
        cityMap.put("东营市", "182");
        cityMap.put("临沂市", "183");
        cityMap.put("威海市", "184");
        cityMap.put("德州市", "185");
        cityMap.put("日照市", "186");
        cityMap.put("枣庄市", "187");
        cityMap.put("泰安市", "188");
        cityMap.put("济宁市", "189");
        cityMap.put("淄博市", "190");
        cityMap.put("滨州市", "191");
        cityMap.put("潍坊市", "192");
        cityMap.put("烟台市", "193");
        cityMap.put("聊城市", "194");
        cityMap.put("莱芜市", "195");
        cityMap.put("菏泽市", "196");
        cityMap.put("青岛市", "197");
        cityMap.put("郑州市", "198");
        cityMap.put("三门峡市", "199");
        cityMap.put("信阳市", "200");
        cityMap.put("南阳市", "201");
        cityMap.put("周口市", "202");
        cityMap.put("商丘市", "203");
        cityMap.put("安阳市", "204");
        cityMap.put("平顶山市", "205");
        cityMap.put("开封市", "206");
        cityMap.put("新乡市", "207");
        cityMap.put("洛阳市", "208");
        cityMap.put("济源市", "209");
        cityMap.put("漯河市", "210");
        cityMap.put("濮阳市", "211");
        cityMap.put("焦作市", "212");
        cityMap.put("许昌市", "213");
        cityMap.put("驻马店市", "214");
        cityMap.put("鹤壁市", "215");
        cityMap.put("武汉市", "216");
        cityMap.put("仙桃市", "217");
        cityMap.put("十堰市", "218");
        cityMap.put("咸宁市", "219");
        cityMap.put("天门市", "220");
        cityMap.put("孝感市", "221");
        cityMap.put("宜昌市", "222");
        cityMap.put("恩施土家族苗族自治州", "223");
        cityMap.put("潜江市", "224");
        cityMap.put("神农架林区", "225");
        cityMap.put("荆州市", "226");
        cityMap.put("荆门市", "227");
        cityMap.put("襄樊市", "228");
        cityMap.put("鄂州市", "229");
        cityMap.put("随州市", "230");
        cityMap.put("黄冈市", "231");
        cityMap.put("黄石市", "232");
        cityMap.put("长沙市", "233");
        cityMap.put("娄底市", "234");
        cityMap.put("岳阳市", "235");
        cityMap.put("常德市", "236");
        cityMap.put("张家界市", "237");
        cityMap.put("怀化市", "238");
        cityMap.put("株洲市", "239");
        cityMap.put("永州市", "240");
        cityMap.put("湘潭市", "241");
        cityMap.put("湘西土家族苗族自治州", "242");
        cityMap.put("益阳市", "243");
        cityMap.put("衡阳市", "244");
        cityMap.put("邵阳市", "245");
        cityMap.put("郴州市", "246");
        cityMap.put("广州市", "247");
        cityMap.put("东莞市", "248");
        cityMap.put("中山市", "249");
        cityMap.put("云浮市", "250");
        cityMap.put("佛山市", "251");
        cityMap.put("惠州市", "252");
        cityMap.put("揭阳市", "253");
        cityMap.put("梅州市", "254");
        cityMap.put("汕头市", "255");
        cityMap.put("汕尾市", "256");
        cityMap.put("江门市", "257");
        cityMap.put("河源市", "258");
        cityMap.put("深圳市", "259");
        cityMap.put("清远市", "260");
        cityMap.put("湛江市", "261");
        cityMap.put("潮州市", "262");
        cityMap.put("珠海市", "263");
        cityMap.put("肇庆市", "264");
        cityMap.put("茂名市", "265");
        cityMap.put("阳江市", "266");
        cityMap.put("韶关市", "267");
        cityMap.put("兰州市", "268");
        cityMap.put("临夏回族自治州", "269");
        cityMap.put("嘉峪关市", "270");
        cityMap.put("天水市", "271");
        cityMap.put("定西市", "272");
        cityMap.put("平凉市", "273");
        cityMap.put("庆阳市", "274");
        cityMap.put("张掖市", "275");
        cityMap.put("武威市", "276");
        cityMap.put("甘南藏族自治州", "277");
        cityMap.put("白银市", "278");
        cityMap.put("酒泉市", "279");
        cityMap.put("金昌市", "280");
        cityMap.put("陇南市", "281");
        cityMap.put("成都市", "282");
        cityMap.put("乐山市", "283");
        cityMap.put("内江市", "284");
        cityMap.put("凉山彝族自治州", "285");
        cityMap.put("南充市", "286");
        cityMap.put("宜宾市", "287");
        cityMap.put("巴中市", "288");
        cityMap.put("广元市", "289");
        cityMap.put("广安市", "290");
        cityMap.put("德阳市", "291");
        cityMap.put("攀枝花市", "292");
        cityMap.put("泸州市", "293");
        cityMap.put("甘孜藏族自治州", "294");
        cityMap.put("眉山市", "295");
        cityMap.put("绵阳市", "296");
        cityMap.put("自贡市", "297");
        cityMap.put("资阳市", "298");
        cityMap.put("达州市", "299");
        cityMap.put("遂宁市", "300");
        cityMap.put("阿坝藏族羌族自治州", "301");
        cityMap.put("雅安市", "302");
        cityMap.put("贵阳市", "303");
        cityMap.put("六盘水市", "304");
        cityMap.put("安顺市", "305");
        cityMap.put("毕节地区", "306");
        cityMap.put("遵义市", "307");
        cityMap.put("铜仁地区", "308");
        cityMap.put("黔东南苗族侗族自治州", "309");
        cityMap.put("黔南布依族苗族自治州", "310");
        cityMap.put("黔西南布依族苗族自治州", "311");
        cityMap.put("海口市", "312");
        cityMap.put("万宁市", "313");
        cityMap.put("三亚市", "314");
        cityMap.put("东方市", "315");
        cityMap.put("临高县", "316");
        cityMap.put("乐东黎族自治县", "317");
        cityMap.put("五指山市", "318");
        cityMap.put("保亭黎族苗族自治县", "319");
        cityMap.put("儋州市", "320");
        cityMap.put("定安县", "321");
        cityMap.put("屯昌县", "322");
        cityMap.put("文昌市", "323");
        cityMap.put("昌江黎族自治县", "324");
        cityMap.put("澄迈县", "325");
        cityMap.put("琼中黎族苗族自治县", "326");
        cityMap.put("琼海市", "327");
        cityMap.put("白沙黎族自治县", "328");
        cityMap.put("陵水黎族自治县", "329");
        cityMap.put("昆明市", "330");
        cityMap.put("临沧市", "331");
        cityMap.put("丽江市", "332");
        cityMap.put("保山市", "333");
        cityMap.put("大理白族自治州", "334");
        cityMap.put("德宏傣族景颇族自治州", "335");
        cityMap.put("怒江傈僳族自治州", "336");
        cityMap.put("思茅市", "337");
        cityMap.put("文山壮族苗族自治州", "338");
        cityMap.put("昭通市", "339");
        cityMap.put("曲靖市", "340");
        cityMap.put("楚雄彝族自治州", "341");
        cityMap.put("玉溪市", "342");
        cityMap.put("红河哈尼族彝族自治州", "343");
        cityMap.put("西双版纳傣族自治州", "344");
        cityMap.put("迪庆藏族自治州", "345");
        cityMap.put("西宁市", "346");
        cityMap.put("果洛藏族自治州", "347");
        cityMap.put("海东地区", "348");
        cityMap.put("海北藏族自治州", "349");
        cityMap.put("海南藏族自治州", "350");
        cityMap.put("海西蒙古族藏族自治州", "351");
        cityMap.put("玉树藏族自治州", "352");
        cityMap.put("黄南藏族自治州", "353");
        cityMap.put("西安市", "354");
        cityMap.put("咸阳市", "355");
        cityMap.put("商洛市", "356");
        cityMap.put("安康市", "357");
        cityMap.put("宝鸡市", "358");
        cityMap.put("延安市", "359");
        cityMap.put("榆林市", "360");
        cityMap.put("汉中市", "361");
        cityMap.put("渭南市", "362");
        cityMap.put("铜川市", "363");
        cityMap.put("桂林市", "364");
        cityMap.put("北海市", "365");
        cityMap.put("南宁市", "366");
        cityMap.put("崇左市", "367");
        cityMap.put("来宾市", "368");
        cityMap.put("柳州市", "369");
        cityMap.put("梧州市", "370");
        cityMap.put("河池市", "371");
        cityMap.put("玉林市", "372");
        cityMap.put("百色市", "373");
        cityMap.put("贵港市", "374");
        cityMap.put("贺州市", "375");
        cityMap.put("钦州市", "376");
        cityMap.put("防城港市", "377");
        cityMap.put("拉萨市", "378");
        cityMap.put("山南地区", "379");
        cityMap.put("日喀则地区", "380");
        cityMap.put("昌都地区", "381");
        cityMap.put("林芝地区", "382");
        cityMap.put("那曲地区", "383");
        cityMap.put("阿里地区", "384");
        cityMap.put("中卫市", "385");
        cityMap.put("吴忠市", "386");
        cityMap.put("固原市", "387");
        cityMap.put("石嘴山市", "388");
        cityMap.put("银川市", "389");
        cityMap.put("乌鲁木齐市", "390");
        cityMap.put("乌苏市", "391");
        cityMap.put("五家渠市", "392");
        cityMap.put("伊宁市", "393");
        cityMap.put("克拉玛依市", "394");
        cityMap.put("博乐市", "395");
        cityMap.put("吐鲁番市", "396");
        cityMap.put("和田市", "397");
        cityMap.put("哈密市", "398");
        cityMap.put("喀什市", "399");
        cityMap.put("图木舒克市", "400");
        cityMap.put("塔城市", "401");
        cityMap.put("奎屯市", "402");
        cityMap.put("库尔勒市", "403");
        cityMap.put("昌吉市", "404");
        cityMap.put("石河子市", "405");
        cityMap.put("米泉市", "406");
        cityMap.put("阜康市", "407");
        cityMap.put("阿克苏市", "408");
        cityMap.put("阿勒泰市", "409");
        cityMap.put("阿图什市", "410");
        cityMap.put("阿拉尔市", "411");
        cityMap.put("呼和浩特市", "412");
        cityMap.put("乌兰察布市", "413");
        cityMap.put("乌海市", "414");
        cityMap.put("兴安盟", "415");
        cityMap.put("包头市", "416");
        cityMap.put("呼伦贝尔市", "417");
        cityMap.put("巴彦淖尔市", "418");
        cityMap.put("赤峰市", "419");
        cityMap.put("通辽市", "420");
        cityMap.put("鄂尔多斯市", "421");
        cityMap.put("锡林郭勒盟", "422");
        cityMap.put("阿拉善盟", "423");
        cityMap.put("澳门特别行政区", "424");
        cityMap.put("香港特别行政区", "425");
        // The array is sized to the map and then filled with its keys. HashMap iteration order is
        // unspecified, hence the sort that follows.
        city_names = new String[cityMap.size()];
        cityMap.keySet().toArray(city_names);
        // A Collator for Locale.CHINA orders the names by that locale's collation rather than by
        // raw char values. The dialog shows this order, and indexOf in the city handler searches
        // it.
        Comparator comp = Collator.getInstance(java.util.Locale.CHINA);
        Arrays.sort(city_names, comp);
    }

    /**
     * Runs on the main thread, so initUserInfo can touch views. A failed response leaves the
     * current display as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserProfileEvent(HttpUserProfileEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            initUserInfo(responseEvent.getData());
        }
    }

    /**
     * Rebinds the whole layout from the entity on each call; every edit, crop and reply refreshes
     * the screen this way.
     */
    public void initUserInfo(UserInfoEntity userInfoEntity) {
        // Stored first, so the dialogs and onSave use the same object the screen shows.
        this.userInfoEntity = userInfoEntity;
        // If no binding is returned, nothing is redrawn, but the entity has already been kept.
        FragmentUserInfoBinding fragmentUserInfoBinding = DataBindingUtil.bind(getView());
        if (fragmentUserInfoBinding != null) {
            fragmentUserInfoBinding.setUser(userInfoEntity);
            // Fallback when there is neither a new crop nor a stored avatar.
            Uri uri = Uri.EMPTY;
            // A pending crop takes priority over the stored avatar. The new picture therefore
            // stays visible through later edits and the profile reply until a save succeeds.
            if (mImageUri != null) {
                uri = mImageUri;
            } else
                try {
                    // The stored avatar passes through OssImageDownloader.Scheme.OSS.crop and
                    // OSSImageDisplayUtil.getDisplayUri. Any exception there leaves uri at
                    // Uri.EMPTY.
                    if (userInfoEntity.getAvatar() != null) {
                        uri = OSSImageDisplayUtil.getDisplayUri(OssImageDownloader.Scheme.OSS.crop(userInfoEntity.getAvatar()));
                    }
                } catch (Exception e) {
                }
            // ResizeOptions(100, 100) lets Fresco decode at about 100 by 100. Passing the old
            // controller lets Fresco reuse it instead of building a new one.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(100, 100)).build())
                    .setOldController(user_avatar_imageView.getController())
                    .build();
            user_avatar_imageView.setController(controller);
            // Yellow marks unsaved edits, and textColor marks the clean state.
            if (isUpdate) {
                save_textView.setTextColor(yellow);
            } else {
                save_textView.setTextColor(textColor);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserUpdateEvent(HttpUserUpdateEvent.ResponseEvent responseEvent) {
        // Dismissed on both success and failure, which closes the wait dialog opened in onSave.
        ProgressDialogUtil.dissmiss();
        if (responseEvent.isSuccess()) {
            Toast.makeText(getActivity(), "更新成功！", Toast.LENGTH_SHORT).show();
            // Clearing the crop makes the next initUserInfo load the stored avatar again.
            mImageUri = null;
        }
    }


    /**
     * The last successful crop (a temporary file); null until a crop succeeds and again after a
     * successful save.
     */
    Uri mImageUri;

    /**
     * The avatar flow has two steps. The gallery result (GET_IMAGE) starts a crop, and a crop
     * result with RESULT_OK becomes mImageUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is ignored for both request codes, so a crop result must carry its
        // output in data.
        if (data != null) {
            // A gallery result needs a Uri with a path. Without one it drops to the else branch,
            // where only the crop check decides what happens.
            if (requestCode == GET_IMAGE && data.getData() != null && data.getData().getPath() != null) {
                try {
                    Intent intent = null;
                    // Square crop written to a new temporary file; its result returns here with
                    // Crop.REQUEST_CROP and only then becomes mImageUri.
                    Crop crop = Crop.of(data.getData(), FileUtil.getImageTempFileUri()).asSquare();
                    // The crop intent is built from the activity, but the crop is started from
                    // this fragment so its result comes back here.
                    intent = crop.getIntent(getActivity());
                    startActivityForResult(intent, Crop.REQUEST_CROP);
                } catch (Exception e) {
                    // A failure while building or starting the crop is only logged, and the avatar
                    // stays unchanged.
                    e.printStackTrace();
                }
            } else {
                // A cancelled or failed crop leaves the form and the avatar as they were.
                if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
                    // Crop.getOutput reads the output Uri that the crop wrote into data.
                    mImageUri = Crop.getOutput(data);
                    isUpdate = true;
                    // Redraws with the cropped image and a yellow Save. The upload happens only
                    // when onSave posts the request.
                    initUserInfo(userInfoEntity);
                }
            }
        }
    }
}
