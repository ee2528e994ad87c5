/*
 * Collects a nickname and an optional sect before finishing registration. Each edit asks the
 * server to check the nickname, and a matching success reply shows a tick. Submit is allowed only
 * while that tick is shown. Sects appear as single-choice tags: a built-in list first, then the
 * server's list if it arrives. On a successful save the user id and token are stored, user details
 * are requested, and the main screen replaces this one.
 */
package com.allalix.jphero.module.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.register.event.HttpCheckNicknameEvent;
import com.allalix.jphero.manager.register.event.HttpMyUserInformationEvent;
import com.allalix.jphero.manager.register.event.HttpRegisterSetNicknameEvent;
import com.allalix.jphero.manager.register.event.HttpSectListEvent;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.utils.ProgressDialogUtil;
import com.allalix.jphero.utils.SharePreferenceUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterNickNameActivity extends EventActivity {

    //昵称输入框
    @Bind(R.id.register_nickname_editText)
    EditText nicknameEditText;

    //昵称验证通过
    @Bind(R.id.nickname_success_imageView)
    ImageView nicknameSuccessImageView;

    /**
     * Shows the chosen sect's title; its tag holds that sect's data, which submit reads back.
     */
    @Bind(R.id.sect_label_textView)
    CheckBox sectLabelTextView;

    @BindColor(R.color.base_text_blue)
    int base_text_blue;
    @BindColor(R.color.white)
    int white;

    @Bind(R.id.sect_tagFlowLayout)
    TagFlowLayout sectTagFlowLayout;

    /**
     * Starts as the built-in sects and is replaced by the server's list on a successful reply.
     */
    List<HttpSectListEvent.ResponseData> responseDataList = new ArrayList<>();

    /**
     * The tag checked most recently, used to uncheck it when another tag is checked.
     */
    CompoundButton checkBox;

    /**
     * Shared by every tag CheckBox that either adapter builds, so checking one tag unchecks the
     * previous one and the tags behave as a single-choice group.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                buttonView.setTextColor(base_text_blue);
                sectLabelTextView.setVisibility(View.VISIBLE);
                // getView stores each tag's data as its view tag, so this cast matches what was
                // set.
                HttpSectListEvent.ResponseData responseData = (HttpSectListEvent.ResponseData) buttonView.getTag();
                sectLabelTextView.setText(responseData.getTitle());
                sectLabelTextView.setTag(responseData);
            } else {
                buttonView.setTextColor(white);
            }
            // Unchecking the previous tag re-enters this listener with isChecked false, which
            // recolours it and then sets checkBox to that old button; the outer call then
            // overwrites it with buttonView. The button itself is never unchecked here, so a tag
            // checked again after being unchecked stays checked.
            if (checkBox != null && checkBox != buttonView) {
                checkBox.setChecked(false);
            }
            checkBox = buttonView;
        }
    };


    /**
     * 修改提交
     */
    @OnClick(R.id.submit_button)
    void onSubmitButton() {
        // The tick is visible only after a success reply for the text now in the field, so this
        // gates submission on a checked nickname.
        if (nicknameSuccessImageView.getVisibility() == View.VISIBLE) {
            ProgressDialogUtil.showRquestWait(RegisterNickNameActivity.this);
            // The label has no tag until a sect is checked, in which case sect id 0 is sent.
            HttpSectListEvent.ResponseData sect = (HttpSectListEvent.ResponseData) sectLabelTextView.getTag();
            EventBus.getDefault().post(new HttpRegisterSetNicknameEvent.RequestEvent(nicknameEditText.getText().toString(),
                    sect == null ? 0 : sect.getId()));
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.backButton)
    void onBack() {
        finish();
    }


    /**
     * 昵称改变 事件
     *
     * @param charSequence
     */
    @OnTextChanged(R.id.register_nickname_editText)
    void onNicknameChange(CharSequence charSequence) {
        // Every keystroke posts a check request; replies may arrive out of order, so only the reply
        // for the nickname now in the field sets the tick.
        if (charSequence.length() > 0) {
            EventBus.getDefault().post(new HttpCheckNicknameEvent.RequestEvent(charSequence.toString()));
        } else {
            // Clearing the field hides the tick at once without asking the server.
            nicknameSuccessImageView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_register_nick_name;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Built-in sects with ids 1 to 9 show at once, before the server list arrives.
        responseDataList.add(new HttpSectListEvent.ResponseData("武当",1));
        responseDataList.add(new HttpSectListEvent.ResponseData("少林",2));
        responseDataList.add(new HttpSectListEvent.ResponseData("华山",3));
        responseDataList.add(new HttpSectListEvent.ResponseData("峨眉",4));
        responseDataList.add(new HttpSectListEvent.ResponseData("昆仑",5));
        responseDataList.add(new HttpSectListEvent.ResponseData("丐帮",6));
        responseDataList.add(new HttpSectListEvent.ResponseData("五毒教",7));
        responseDataList.add(new HttpSectListEvent.ResponseData("青城",8));
        responseDataList.add(new HttpSectListEvent.ResponseData("唐门",9));
        sectTagFlowLayout.setAdapter(new TagAdapter<HttpSectListEvent.ResponseData>(responseDataList) {
            @Override
            public View getView(FlowLayout parent, int position, HttpSectListEvent.ResponseData data) {
                CheckBox checkBox = new CheckBox(parent.getContext());
                // Removing the check mark leaves the selector background as the only sign of the
                // checked state.
                checkBox.setButtonDrawable(null);
                checkBox.setBackgroundResource(R.drawable.selector_sect_label);
                checkBox.setTextColor(white);
                checkBox.setText(data.getTitle());
                checkBox.setTag(data);
                checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
                return checkBox;
            }
        });
        // The server's reply goes to onSectListEvent, which rebuilds the tags.
        EventBus.getDefault().post(new HttpSectListEvent.RequestEvent());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetNIckenameEvent(HttpRegisterSetNicknameEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        if (responseEvent.isSuccess()) {

            EventBus.getDefault().post(new HttpMyUserInformationEvent.RequestEvent());
            // Marks the nickname step as done and saves the id from the reply with App.TOKEN
            // before the main screen opens.
            SharePreferenceUtil.getInstence().setNickNameSuccess(true);
            App.getInstance().updateUserId(responseEvent.getData().getId());
            App.getInstance().updateToken(App.TOKEN);
            EventBus.getDefault().post(new HttpMyUserInformationEvent.RequestEvent());
            startActivity(new Intent(RegisterNickNameActivity.this, MainActivity.class));
            finish();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckNicknameEvent(HttpCheckNicknameEvent.ResponseEvent responseEvent) {
        // For example, typing "ab" then "abc" posts two checks; a late reply for "ab" is dropped
        // because the field now reads "abc".
        if (!nicknameEditText.getText().toString().equals(responseEvent.getNickname())) {
            return;
        }
        if (responseEvent.isSuccess()) {
            nicknameSuccessImageView.setVisibility(View.VISIBLE);
        } else {
            nicknameSuccessImageView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSectListEvent(HttpSectListEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            // A failed reply keeps the built-in tags; a successful one swaps in a new adapter
            // using the same listener.
            responseDataList = responseEvent.getData();
            sectTagFlowLayout.setAdapter(new TagAdapter<HttpSectListEvent.ResponseData>(responseEvent.getData()) {
                @Override
                public View getView(FlowLayout parent, int position, HttpSectListEvent.ResponseData data) {
                    CheckBox checkBox = new CheckBox(parent.getContext());
                    checkBox.setButtonDrawable(null);
                    checkBox.setBackgroundResource(R.drawable.selector_sect_label);
                    checkBox.setTextColor(white);
                    checkBox.setText(data.getTitle());
                    checkBox.setTag(data);
                    checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
                    return checkBox;
                }
            });
        }
    }


}
