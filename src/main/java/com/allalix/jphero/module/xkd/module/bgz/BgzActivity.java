/*
 * Lists bgz articles under two tabs, hot and new, by swapping a fragment in listFrameLayout, with
 * back, search and create buttons. init shows the new-list fragment first; after that the checked
 * radio button decides which list is shown.
 */
package com.allalix.jphero.module.xkd.module.bgz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.search.SearchArticleAndUserActivity;
import com.allalix.jphero.module.xkd.module.bgz.fragment.BgzHotFragment;
import com.allalix.jphero.module.xkd.module.bgz.fragment.BgzNewFragment;

public class BgzActivity extends BaseActivity {

    @BindColor(R.color.base_text_blue)
    int base_text_blue;

    @BindColor(R.color.white)
    int white;

    @Override
    public int getLayout() {
        return R.layout.activity_bgz;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Shown at start regardless of which tab the layout marks as checked.
        getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, new BgzNewFragment()).commit();
    }

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @OnClick(R.id.searchButton)
    void onSearchButton() {
        startActivity(new Intent(this, SearchArticleAndUserActivity.class));
    }


    @Bind(R.id.hot_tab_radioButton)
    RadioButton hotTabRadioButton;

    @Bind(R.id.new_tab_radioButton)
    RadioButton newTabRadioButton;

    @OnCheckedChanged({R.id.hot_tab_radioButton, R.id.new_tab_radioButton})
    void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            if (compoundButton.getId() == R.id.hot_tab_radioButton)
                getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, new BgzHotFragment()).commit();
            else if (compoundButton.getId() == R.id.new_tab_radioButton)
                getSupportFragmentManager().beginTransaction().replace(R.id.listFrameLayout, new BgzNewFragment()).commit();
            compoundButton.setTextColor(white);
        } else {
            compoundButton.setTextColor(base_text_blue);
        }
    }

    @OnClick(R.id.create_button)
    void onCreateButton(){
        startActivity(new Intent(this,BgzCreateActivity.class));
    }
}
